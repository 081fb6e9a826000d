package com.example.ambientdread.client.feature;

import com.example.ambientdread.client.event.AmbientEvent;
import com.example.ambientdread.client.event.EventScheduler;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Quiet, position-randomised ambient sounds: footsteps, creaks, breaths, drones, heartbeats,
 * distant growls. Each plays at a low volume from a random spot around the player so it reads
 * as something out in the world — never something you can see.
 *
 * <p>All playback goes through {@code level.playLocalSound} so it is purely local and never
 * broadcast to other players.
 */
public final class AmbientSounds {

    /**
     * One generator shared by every sound event.
     */
    private static final Random RNG = new Random();

    private AmbientSounds() {}

    // ── Registration wired into EventScheduler ─────────────────────────────────

    /** Wire every ambient sound into the scheduler. */
    public static void register(EventScheduler scheduler) {
        // (id, minTier, weight, sound, vol-range, pitch-range)
        add(scheduler, "footstep_stone",   DreadTier.UNEASY, 1.00, () -> SoundEvents.STONE_STEP, 0.18f, 0.30f, 0.70f, 0.90f);
        // The four floats are volume low/high, then pitch low/high. Each is drawn evenly in its
        // range. AMBIENT_CAVE and SOUL_ESCAPE are holders, so value() unwraps their SoundEvent.
        // Weights only matter relative to every other eligible event, glitches included.
        add(scheduler, "footstep_gravel",  DreadTier.UNEASY, 0.80, () -> SoundEvents.GRAVEL_STEP, 0.18f, 0.30f, 0.70f, 0.90f);
        add(scheduler, "cave_wrong",       DreadTier.UNEASY, 1.20, () -> SoundEvents.AMBIENT_CAVE.value(),          0.30f, 0.50f, 0.55f, 0.80f);
        add(scheduler, "wood_creak",       DreadTier.UNEASY, 0.90, () -> SoundEvents.CREAKING_AMBIENT,              0.25f, 0.40f, 0.80f, 1.00f);
        add(scheduler, "slow_breath",      DreadTier.AFRAID, 1.00, () -> SoundEvents.WARDEN_AMBIENT,                0.25f, 0.40f, 0.85f, 1.00f);
        add(scheduler, "whisper_drone",    DreadTier.AFRAID, 0.90, () -> SoundEvents.SOUL_ESCAPE.value(),           0.25f, 0.40f, 0.70f, 0.90f);
        add(scheduler, "far_door",         DreadTier.AFRAID, 0.70, () -> SoundEvents.CREAKING_ACTIVATE,             0.30f, 0.45f, 0.70f, 0.90f);
        add(scheduler, "footstep_deepslate",DreadTier.AFRAID,0.80, () -> SoundEvents.DEEPSLATE_STEP,               0.20f, 0.32f, 0.60f, 0.80f);
        add(scheduler, "low_drone",        DreadTier.AFRAID, 0.60, () -> SoundEvents.PORTAL_AMBIENT,                0.20f, 0.35f, 0.60f, 0.80f);
        add(scheduler, "heartbeat",        DreadTier.DREAD,  1.00, () -> SoundEvents.WARDEN_HEARTBEAT,              0.35f, 0.50f, 0.90f, 1.00f);
        add(scheduler, "stare",            DreadTier.DREAD,  0.90, () -> SoundEvents.ENDERMAN_STARE,                0.40f, 0.55f, 0.80f, 1.00f);
        add(scheduler, "curse",            DreadTier.DREAD,  0.50, () -> SoundEvents.ELDER_GUARDIAN_CURSE,          0.30f, 0.45f, 0.80f, 1.00f);
        add(scheduler, "distant_growl",    DreadTier.DREAD,  0.50, () -> SoundEvents.ENDER_DRAGON_GROWL,            0.30f, 0.45f, 0.50f, 0.70f);
        add(scheduler, "shriek",           DreadTier.DREAD,  0.35, () -> SoundEvents.SCULK_SHRIEKER_SHRIEK,         0.25f, 0.40f, 0.80f, 1.00f);
    }

    private static void add(EventScheduler scheduler, String id, DreadTier minTier, double weight,
                            Supplier<SoundEvent> sound,
                            float volLow, float volHigh, float pitchLow, float pitchHigh) {
        scheduler.register(new AmbientSound(id, minTier, weight, sound, volLow, volHigh, pitchLow, pitchHigh));
    }

    // ── Implementation ──────────────────────────────────────────────────────────

    /** One ambient sound. Does nothing without a player or level. */
    private record AmbientSound(
            String id, DreadTier minTier, double weight,
            Supplier<SoundEvent> sound,
            float volLow, float volHigh, float pitchLow, float pitchHigh) implements AmbientEvent {

        @Override public boolean enabled(DreadConfig cfg) {
            return cfg.enabled && cfg.sounds.enabled;
        }
        @Override public double weight(DreadConfig cfg) {
            // A frequency of 0 gives every sound a weight of 0, which drops them all from
            // scheduled picks. Manual triggers still play them.
            return weight * cfg.sounds.frequency;
        }

        @Override public void fire(Minecraft mc, DreadTier tier, float intensity) {
            LocalPlayer p = mc.player;
            if (p == null || mc.level == null) return;

            // Spawn the sound an offset from the player — never directly on them — so it
            // reads as something out in the world, not a UI ping.
            double maxDist = Math.max(3.0, DreadConfig.get().sounds.maxDistance);
            double angle = RNG.nextDouble() * Math.PI * 2.0;
            // Distance is spread evenly from 3 to maxDist, e.g. 3 to 16 blocks for maxDist 16. A
            // maxDist below 3 is raised, so every sound lands exactly 3 blocks out.
            double dist = 3.0 + RNG.nextDouble() * (maxDist - 3.0);
            double x = p.getX() + Math.cos(angle) * dist;
            double z = p.getZ() + Math.sin(angle) * dist;
            // Vertical jitter so up/down isn't predictable — some above, some below, some level.
            double y = p.getEyeY() + (RNG.nextDouble() - 0.5) * 4.0;

            // Example: range 0.18–0.30 at intensity 0.5 gives 0.09–0.15. Intensity is clamped, so
            // a trigger cannot push volume past volHigh.
            float volume = (volLow + RNG.nextFloat() * (volHigh - volLow)) * clamp01(intensity);
            // Pitch is not scaled by intensity.
            float pitch = pitchLow + RNG.nextFloat() * (pitchHigh - pitchLow);

            // The final false plays the sound with no distance-based delay.
            mc.level.playLocalSound(x, y, z, sound.get(), SoundSource.AMBIENT, volume, pitch, false);
        }

        private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }
    }
}
