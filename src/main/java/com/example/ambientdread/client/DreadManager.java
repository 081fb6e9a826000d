package com.example.ambientdread.client;

import com.example.ambientdread.AmbientDread;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadInputs;
import com.example.ambientdread.dread.DreadMath;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;

/**
 * The client-side heart of the dread system.
 *
 * <p>Every client tick it gathers {@link DreadInputs} from the surrounding world, steps the
 * {@link DreadMath} integrator, and exposes the resulting dread value + {@link DreadTier}. The
 * scheduler and renderer query this each tick to decide what to show.
 */
public class DreadManager {

    /**
     * Assumes 20 ticks per second. Both the integrator step and the sun timer are in seconds.
     */
    private static final double SECONDS_PER_TICK = 1.0 / 20.0;

    private double dread = 0.0;
    /** Ticks since the player last stood under the open sky in daylight. */
    private int ticksSinceSun = 0;
    private DreadTier lastTier = DreadTier.CALM;

    /**
     * Advance dread by one client tick. Called from {@code TickEvent.ClientTickEvent.Post}.
     */
    public void tick(Minecraft mc) {
        DreadConfig cfg = DreadConfig.get();
        LocalPlayer player = mc.player;
        ClientLevel level = mc.level;
        // Freeze (don't decay) while paused or between loading states.
        if (player == null || level == null || mc.isPaused()) {
            return;
        }
        // Disabled: decay dread toward zero and keep the tier in sync.
        if (!cfg.enabled) {
            // Falls one point per tick, so a full 100 reaches zero in 100 ticks, five seconds.
            dread = DreadMath.clamp(dread - 1.0, DreadMath.MIN, DreadMath.MAX);
            lastTier = DreadTier.of(dread, cfg.dread);
            return;
        }

        BlockPos pos = player.blockPosition();
        boolean canSeeSky = level.canSeeSky(pos);
        boolean isDay = level.isBrightOutside();
        if (canSeeSky && isDay) {
            ticksSinceSun = 0;
        } else {
            ticksSinceSun = Math.min(ticksSinceSun + 1, 72000); // cap at one hour of ticks
        }

        // The sun timer is passed in seconds, e.g. 1200 ticks gives 60.0; at the 72000 cap it is
        // 3600.0.
        DreadInputs in = new DreadInputs(
                level.getMaxLocalRawBrightness(pos),
                pos.getY(),
                canSeeSky,
                isDay,
                nearestOtherPlayerDistance(level, player),
                player.getFoodData().getFoodLevel(),
                player.getHealth(),
                ticksSinceSun * SECONDS_PER_TICK);

        // The fixed dt is only correct if this runs exactly once per tick.
        dread = DreadMath.step(dread, in, cfg.dread, cfg.intensity, SECONDS_PER_TICK);

        DreadTier tier = DreadTier.of(dread, cfg.dread);
        // lastTier only drives this log line; getTier() computes the tier again from dread.
        if (tier != lastTier) {
            AmbientDread.LOGGER.info("Ambient Dread: tier {} -> {} (dread {})",
                    lastTier, tier, String.format("%.1f", dread));
            lastTier = tier;
        }
    }

    /**
     * Distance in blocks to the closest other player the client has loaded. The local player is
     * skipped by identity.
     */
    private static double nearestOtherPlayerDistance(ClientLevel level, LocalPlayer self) {
        double best = Double.MAX_VALUE;
        for (AbstractClientPlayer other : level.players()) {
            if (other == self) {
                continue;
            }
            double d = other.distanceTo(self);
            if (d < best) {
                best = d;
            }
        }
        return best; // Double.MAX_VALUE when solo
    }

    /** Current dread value, 0 … 100. */
    public double getDread() {
        return dread;
    }

    /** Current atmospheric tier. */
    public DreadTier getTier() {
        // Uses the live config on each call, so a reload changes the tier at once, before the next
        // tick.
        return DreadTier.of(dread, DreadConfig.get().dread);
    }

    /** Reset all dread accumulation. */
    public void reset() {
        dread = 0.0;
        ticksSinceSun = 0;
        lastTier = DreadTier.CALM;
    }
}
