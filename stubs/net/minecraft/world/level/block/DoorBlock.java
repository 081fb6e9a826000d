// Stand-in for Minecraft, which no registry serves here: a two-block door.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

public class DoorBlock extends Block {
    public static final Property<Boolean> OPEN = BlockStateProperties.OPEN;
    public static final Property<DoubleBlockHalf> HALF = BlockStateProperties.DOUBLE_BLOCK_HALF;

    public DoorBlock(String id) {
        super(id, 0, Map.of(BlockStateProperties.HORIZONTAL_FACING, Direction.NORTH, OPEN, false,
                HALF, DoubleBlockHalf.LOWER));
    }

    /** Opens or closes the door at pos, both halves together. */
    public void setOpen(Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        // Unlike Minecraft, no door sound plays and no game event fires.
        if (state.getValue(OPEN) == open) return;
        level.setBlock(pos, state.setValue(OPEN, open), 10);
        // Sets the other half directly, where Minecraft lets it follow through neighbor shape
        // updates.
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        BlockState otherState = level.getBlockState(other);
        if (otherState.getBlock() == this) {
            level.setBlock(other, otherState.setValue(OPEN, open), 10);
        }
    }
}
