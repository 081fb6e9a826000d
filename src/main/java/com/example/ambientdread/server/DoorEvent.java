package com.example.ambientdread.server;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Server event that toggles the open state of a randomly chosen nearby door.
 */
public final class DoorEvent implements ServerEvent {

    @Override
    public String id() {
        return "door";
    }

    @Override
    public DreadTier minTier() {
        return DreadTier.AFRAID;
    }

    @Override
    public boolean enabled(DreadConfig cfg) {
        return cfg.enabled && cfg.server.enabled && cfg.server.doors.enabled;
    }

    @Override
    public double weight(DreadConfig cfg) {
        return cfg.server.doors.frequency;
    }

    @Override
    public boolean fire(ServerLevel level, ServerPlayer player, float intensity) {
        // Intensity has no effect on doors.
        return fireAt(level, player.blockPosition(), intensity);
    }

    /**
     * Finds a random nearby door and flips its open state via the door block so all
     * door halves stay in sync.
     *
     * @return true when a door was toggled
     */
    public boolean fireAt(ServerLevel level, BlockPos center, float intensity) {
        // Radii are read from the live config on each call.
        DreadConfig.Doors c = DreadConfig.get().server.doors;
        // Both halves of a door match, so a two-block door is twice as likely to be picked as one
        // candidate.
        BlockPos pos = BlockScan.findRandom(level, center, c.horizontalRadius, c.verticalRadius,
                st -> st.getBlock() instanceof DoorBlock);
        if (pos == null) return false;
        BlockState st = level.getBlockState(pos);
        DoorBlock door = (DoorBlock) st.getBlock();
        boolean open = st.getValue(DoorBlock.OPEN);
        // The DoorBlock updates all of the door's halves consistently.
        door.setOpen(null, level, st, pos, !open);
        return true;
    }
}
