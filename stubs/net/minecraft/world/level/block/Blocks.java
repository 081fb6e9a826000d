// Stand-in for Minecraft, which no registry serves here: the blocks the mod and the start use.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class Blocks {
    public static final Block AIR = new Block("minecraft:air", 0, Map.of());
    public static final Block TORCH = new Block("minecraft:torch", 14, Map.of());
    public static final Block WALL_TORCH = wall("minecraft:wall_torch", 14);
    /**
     * Has no lit property here, unlike Minecraft's redstone torch.
     */
    public static final Block REDSTONE_TORCH = new Block("minecraft:redstone_torch", 7, Map.of());
    public static final Block REDSTONE_WALL_TORCH = wall("minecraft:redstone_wall_torch", 7);
    public static final Block SOUL_TORCH = new Block("minecraft:soul_torch", 10, Map.of());
    public static final Block SOUL_WALL_TORCH = wall("minecraft:soul_wall_torch", 10);
    /**
     * Lacks Minecraft's hinge and powered properties; only facing, open and half exist.
     */
    public static final Block OAK_DOOR = new DoorBlock("minecraft:oak_door");

    private Blocks() {}

    private static Block wall(String id, int light) {
        return new Block(id, light, Map.of(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH));
    }
}
