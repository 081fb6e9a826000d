package com.example.ambientdread.server;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Shared random-target scanning for server events. Events call
 * {@link #findRandom} to pick a uniformly random candidate block near an anchor
 * position.
 */
public final class BlockScan {

    /** Maximum candidate positions collected before sampling, to bound cost. */
    private static final int MAX_CANDIDATES = 64;

    private BlockScan() {
    }

    /**
     * Scans a box around {@code center} and returns one randomly chosen block
     * position whose state matches the predicate, or {@code null} if none does.
     * The scan stops collecting once {@link #MAX_CANDIDATES} matches are found.
     *
     * @param level   the server level
     * @param center  the anchor position (typically the player's block position)
     * @param hRadius horizontal radius around the anchor in blocks
     * @param vRadius vertical radius above and below the anchor's Y in blocks
     * @param match   predicate selecting the wanted block state
     * @return a random matching position, or null when no match exists
     */
    public static BlockPos findRandom(ServerLevel level, BlockPos center, int hRadius, int vRadius,
                                      Predicate<BlockState> match) {
        List<BlockPos> found = new ArrayList<>();
        BlockPos.MutableBlockPos m = new BlockPos.MutableBlockPos();
        // The cost is (2h+1)² columns × (2v+1) block reads. For h=8 and v=4 that is 289 × 9 =
        // 2601.
        for (int dx = -hRadius; dx <= hRadius; dx++) {
            for (int dz = -hRadius; dz <= hRadius; dz++) {
                int x = center.getX() + dx;
                int z = center.getZ() + dz;
                // Loading is checked once per column at the center Y, so unloaded columns are
                // skipped without reading blocks.
                if (!level.hasChunkAt(new BlockPos(x, center.getY(), z))) continue;
                for (int dy = -vRadius; dy <= vRadius; dy++) {
                    m.set(x, center.getY() + dy, z);
                    if (match.test(level.getBlockState(m))) {
                        // The mutable position is reused, so an immutable copy must be stored.
                        found.add(m.immutable());
                        if (found.size() >= MAX_CANDIDATES) {
                            // Pushing dx and dz past their bounds, together with the break, exits
                            // all three loops. Because the scan order is fixed, a capped result
                            // favors the low-x, low-z side.
                            dx = hRadius + 1;
                            dz = hRadius + 1;
                            break;
                        }
                    }
                }
            }
        }
        if (found.isEmpty()) return null;
        RandomSource rng = level.getRandom();
        // The pick is uniform only among the collected candidates.
        return found.get(rng.nextInt(found.size()));
    }
}
