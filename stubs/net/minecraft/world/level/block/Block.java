// Stand-in for Minecraft, which no registry serves here: a kind of block, its light and its defaults.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final String id;
    private final int lightEmission;
    private final BlockState defaultState;

    public Block(String id, int lightEmission, Map<Property<?>, Object> defaults) {
        this.id = id;
        this.lightEmission = lightEmission;
        this.defaultState = new BlockState(this, defaults);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public int getLightEmission() {
        return lightEmission;
    }

    /** The item a broken block drops: a wall torch drops the torch it was made from. */
    public String getDropId() {
        return id.replace("wall_", "");
    }

    @Override
    public String toString() {
        return id;
    }
}
