/*
 * Picks one random torch of any kind (plain, redstone or soul, on floor or wall) inside a
 * configured box around a point and breaks it as if mined. fire centres the search on the player's
 * block position, while enabled and weight hand the config switches and frequency to whatever
 * schedules server events.
 */
package com.example.ambientdread.server;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class TorchBreakEvent implements ServerEvent {

    /**
     * Floor and wall torches are separate blocks, so each of the three torch kinds needs two
     * checks.
     */
    private static boolean isAnyTorch(BlockState st) {
        return st.getBlock() == Blocks.TORCH
            || st.getBlock() == Blocks.WALL_TORCH
            || st.getBlock() == Blocks.REDSTONE_TORCH
            || st.getBlock() == Blocks.REDSTONE_WALL_TORCH
            || st.getBlock() == Blocks.SOUL_TORCH
            || st.getBlock() == Blocks.SOUL_WALL_TORCH;
    }

    @Override public DreadTier minTier() { return DreadTier.DREAD; }

    @Override
    public boolean enabled(DreadConfig cfg) {
        // All three switches must be on: the global one, the server-side one and this event's own.
        return cfg.enabled && cfg.server.enabled && cfg.server.torchBreak.enabled;
    }

    @Override public double weight(DreadConfig cfg) { return cfg.server.torchBreak.frequency; }

    @Override
    public boolean fire(ServerLevel level, ServerPlayer player, float intensity) {
        return fireAt(level, player.blockPosition(), intensity);
    }

    public boolean fireAt(ServerLevel level, BlockPos center, float intensity) {
        // The search box is read from the current config when the event fires, not from a config
        // passed in by the caller.
        DreadConfig.TorchBreak c = DreadConfig.get().server.torchBreak;
        BlockPos pos = BlockScan.findRandom(level, center,
            c.horizontalRadius, c.verticalRadius, TorchBreakEvent::isAnyTorch);
        // With no torch inside the box nothing changes, and false tells the caller the event did
        // not happen.
        if (pos == null) return false;
        // Passing true makes the torch drop as an item, and null means no entity is credited with
        // breaking it.
        level.destroyBlock(pos, true, null, 512);
        return true;
    }

    @Override public String id() { return "torch_break"; }
}
