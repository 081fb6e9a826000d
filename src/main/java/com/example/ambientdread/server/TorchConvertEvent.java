/*
 * Swaps one randomly chosen ordinary torch near a point for the matching redstone torch, leaving
 * it lit in place rather than removing it. Only plain floor and wall torches qualify, so redstone
 * and soul torches are never picked and a torch already converted cannot be chosen again. The
 * search box comes from the torchConvert config section, read when fireAt runs.
 */
package com.example.ambientdread.server;

import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public final class TorchConvertEvent implements ServerEvent {

    private static boolean isNormalTorch(BlockState st) {
        // Wall torches count too; the replacement step below relies on every match being one of
        // these two blocks.
        return st.getBlock() == Blocks.TORCH || st.getBlock() == Blocks.WALL_TORCH;
    }

    @Override public DreadTier minTier() { return DreadTier.UNEASY; }

    @Override
    public boolean enabled(DreadConfig cfg) {
        // The event runs only when the global, server-side and per-event switches are all on.
        return cfg.enabled && cfg.server.enabled && cfg.server.torchConvert.enabled;
    }

    @Override public double weight(DreadConfig cfg) { return cfg.server.torchConvert.frequency; }

    @Override
    public boolean fire(ServerLevel level, ServerPlayer player, float intensity) {
        return fireAt(level, player.blockPosition(), intensity);
    }

    public boolean fireAt(ServerLevel level, BlockPos center, float intensity) {
        DreadConfig.TorchConvert c = DreadConfig.get().server.torchConvert;
        BlockPos pos = BlockScan.findRandom(level, center,
            c.horizontalRadius, c.verticalRadius, TorchConvertEvent::isNormalTorch);
        if (pos == null) return false;

        // Replace with the redstone variant in place, preserving wall-mount facing.
        BlockState st = level.getBlockState(pos);
        if (st.getBlock() == Blocks.TORCH) {
            // Flag 3 updates neighbouring blocks and sends the change to clients; floor torches
            // carry no facing, so the default state is enough.
            level.setBlock(pos, Blocks.REDSTONE_TORCH.defaultBlockState(), 3);
        } else {
            // The old facing is copied, so a wall torch facing north becomes a redstone wall torch
            // facing north and stays on the same wall.
            level.setBlock(pos, Blocks.REDSTONE_WALL_TORCH.defaultBlockState()
                .setValue(BlockStateProperties.HORIZONTAL_FACING,
                          st.getValue(BlockStateProperties.HORIZONTAL_FACING)), 3);
        }
        return true;
    }

    @Override public String id() { return "torch_convert"; }
}
