package com.example.ambientdread.client.feature;

import com.example.ambientdread.client.event.AmbientEvent;
import com.example.ambientdread.client.event.EventScheduler;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import java.util.Random;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

/**
 * Fake scary world pranks that are safe to run for everyone:
 * <ul>
 *   <li>Phantom comparator / lever clicks.</li>
 *   <li>Torch sputter and flame flicker (sound plus particle puff).</li>
 *   <li>Cold spots (soul particles only).</li>
 * </ul>
 *
 * <p><b>Nothing here modifies the world</b> — no blocks change, no items spawn. These are
 * sound + particle tricks executed locally via {@code level.playLocalSound} and
 * {@link net.minecraft.client.multiplayer.ClientLevel#addParticle}.
 */
public final class EnvironmentGlitches {

    private static final Random RNG = new Random();

    private EnvironmentGlitches() {}

    /** Wire every glitch into the scheduler. */
    public static void register(EventScheduler scheduler) {
        // A null sound means particles only, and a null particle means sound only. cold_spot's
        // zero volume and pitch values are never read, because it has no sound.
        add(scheduler, "phantom_tick",  DreadTier.UNEASY, 1.00, () -> SoundEvents.COMPARATOR_CLICK,     null, 0, 0.20f, 0.35f, 0.60f, 0.90f);
        add(scheduler, "phantom_lever", DreadTier.UNEASY, 0.70, () -> SoundEvents.LEVER_CLICK,           null, 0, 0.20f, 0.32f, 0.60f, 0.90f);
        add(scheduler, "torch_sputter", DreadTier.UNEASY, 0.90, () -> SoundEvents.REDSTONE_TORCH_BURNOUT, ParticleTypes.SMOKE,      8, 0.25f, 0.40f, 0.70f, 1.00f);
        add(scheduler, "flame_flicker", DreadTier.AFRAID, 0.70, () -> SoundEvents.CANDLE_EXTINGUISH,    ParticleTypes.SMALL_FLAME, 5, 0.20f, 0.35f, 0.80f, 1.00f);
        add(scheduler, "cold_spot",     DreadTier.AFRAID, 0.60, null,                                   ParticleTypes.SOUL,       6, 0f,    0f,    0f,    0f);
    }

    private static void add(EventScheduler scheduler, String id, DreadTier minTier, double weight,
                            Supplier<SoundEvent> sound, SimpleParticleType particle,
                            int particleCount, float volLow, float volHigh, float pitchLow, float pitchHigh) {
        scheduler.register(new GlitchEvent(id, minTier, weight, sound, particle, particleCount, volLow, volHigh, pitchLow, pitchHigh));
    }

    private record GlitchEvent(
            String id, DreadTier minTier, double weight,
            Supplier<SoundEvent> sound,
            SimpleParticleType particle, int particleCount,
            float volLow, float volHigh, float pitchLow, float pitchHigh) implements AmbientEvent {

        @Override public boolean enabled(DreadConfig cfg) {
            return cfg.enabled && cfg.glitches.enabled;
        }
        @Override public double weight(DreadConfig cfg) {
            return weight * cfg.glitches.frequency;
        }

        @Override public void fire(Minecraft mc, DreadTier tier, float intensity) {
            LocalPlayer p = mc.player;
            if (p == null || mc.level == null) return;
            // The clamped intensity scales volume and particle count only; position and pitch
            // ignore it.
            float strength = intensity < 0f ? 0f : (intensity > 1f ? 1f : intensity);

            // Position: 1.5–4.5 blocks out at a random angle, jittered vertically, never on top of you.
            double angle = RNG.nextDouble() * Math.PI * 2.0;
            double dist  = 1.5 + RNG.nextDouble() * 3.0;
            double x = p.getX() + Math.cos(angle) * dist;
            double z = p.getZ() + Math.sin(angle) * dist;
            // The offset spans −0.375 to +1.125 blocks around eye height, so it leans upward.
            double y = p.getEyeY() + (RNG.nextDouble() - 0.25) * 1.5;

            // Sound and particles share one point, so the puff shows where the sound comes from.
            if (sound != null) {
                float volume = (volLow + RNG.nextFloat() * (volHigh - volLow)) * strength;
                float pitch  = pitchLow + RNG.nextFloat() * (pitchHigh - pitchLow);
                // AMBIENT so it reads as environmental, not as a UI cue.
                mc.level.playLocalSound(x, y, z, sound.get(), SoundSource.AMBIENT, volume, pitch, false);
            }
            if (particle != null) {
                // Rounded and never below one, so intensity 0 gives silent sound but still one
                // particle. Example: 8 smoke at 0.5 gives 4.
                int count = Math.max(1, Math.round(particleCount * strength));
                for (int i = 0; i < count; i++) {
                    // Each particle lands within ±0.2 blocks of the point on every axis.
                    double px = x + (RNG.nextDouble() - 0.5) * 0.4;
                    double py = y + (RNG.nextDouble() - 0.5) * 0.4;
                    double pz = z + (RNG.nextDouble() - 0.5) * 0.4;
                    // Very low velocity so particles drift lazily in place.
                    mc.level.addParticle(particle, px, py, pz, 0.0D, 0.01D, 0.0D);
                }
            }
        }
    }
}
