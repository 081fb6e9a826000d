// Stand-in for Minecraft, which no registry serves here: one world's blocks, time and light, shared
// by the server's level and the client's copy of it. Open sky lies above the surface height; below
// it, light comes only from the nearest glowing block and falls off by one a block.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    public static final int SURFACE_Y = 64;
    /** Chunks this far (in chunks) from a player are loaded. */
    private static final int VIEW_DISTANCE = 8;

    private static final class WorldData {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        long dayTime = 1000;
    }

    private final WorldData data;
    private final RandomSource random = RandomSource.create();

    /** A new, empty world. */
    protected Level() {
        this.data = new WorldData();
    }

    /** Another view of the same world, as the client's level is of the server's. */
    protected Level(Level sameWorld) {
        this.data = sameWorld.data;
    }

    public abstract List<? extends Player> players();

    public BlockState getBlockState(BlockPos pos) {
        return data.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (state.getBlock() == Blocks.AIR) {
            data.blocks.remove(pos);
        } else {
            data.blocks.put(pos.immutable(), state);
        }
        System.out.println("[block] " + pos + " -> " + state);
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.getBlock() == Blocks.AIR) return false;
        setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (dropBlock) System.out.println("[drop] " + state.getBlock().getDropId() + " at " + pos);
        return true;
    }

    public boolean hasChunkAt(BlockPos pos) {
        for (Player p : players()) {
            BlockPos at = p.blockPosition();
            if (Math.abs((at.getX() >> 4) - (pos.getX() >> 4)) <= VIEW_DISTANCE
                    && Math.abs((at.getZ() >> 4) - (pos.getZ() >> 4)) <= VIEW_DISTANCE) {
                return true;
            }
        }
        return false;
    }

    public RandomSource getRandom() {
        return random;
    }

    public long getDayTime() {
        return data.dayTime;
    }

    public void setDayTime(long dayTime) {
        data.dayTime = dayTime;
    }

    public boolean canSeeSky(BlockPos pos) {
        return pos.getY() >= SURFACE_Y;
    }

    public boolean isBrightOutside() {
        return data.dayTime % 24000 < 12000;
    }

    /** Sky light (full by day, dim at night) under open sky, else block light from the nearest glow. */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = canSeeSky(pos) ? (isBrightOutside() ? 15 : 4) : 0;
        for (Map.Entry<BlockPos, BlockState> e : data.blocks.entrySet()) {
            light = Math.max(light, e.getValue().getBlock().getLightEmission() - e.getKey().distManhattan(pos));
        }
        return light;
    }
}
