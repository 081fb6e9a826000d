package com.example.ambientdread.client.feature;

import com.example.ambientdread.client.AmbientDreadClient;
import com.example.ambientdread.client.event.AmbientEvent;
import com.example.ambientdread.client.event.EventScheduler;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadMath;
import com.example.ambientdread.dread.DreadTier;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.util.Mth;

/**
 * In-game HUD overlay:
 *  - a grey haze once dread climbs past the afraid threshold
 *  - a dark vignette that builds as dread climbs past the uneasy threshold
 *  - a faint static flicker event
 *  - (optional) the live dread readout top-right — debugReadout, off by default
 */
public final class ScreenEffects {

    /**
     * Counts client ticks left in a flicker. Render picks dark or light from its parity and draws
     * nothing at 0.
     */
    private int flickerTicks = 0;
    private float flickerStrength = 1f;
    private float breathe = 0f;              // slow pulse for the vignette

    public void register(EventScheduler scheduler) {
        scheduler.register(new FlickerEvent(this));
    }

    /**
     * A flicker always runs two ticks. At 2 it draws the dark frame, and after one clientTick it
     * draws the light frame at 1. A new trigger restarts it.
     */
    public void triggerFlicker(float intensity) {
        this.flickerStrength = clamp01(intensity);
        this.flickerTicks = 2;
    }

    private static float clamp01(float v) { return v < 0f ? 0f : (v > 1f ? 1f : v); }

    public void clientTick(Minecraft mc) {
        // Phase for the sine pulses. At 0.08 per tick the vignette's sin(breathe) repeats about
        // every 78 ticks and the fog's sin(breathe * 0.7) about every 112.
        breathe += 0.08f;
        if (flickerTicks > 0) flickerTicks--;
    }

    public void render(GuiGraphicsExtractor gfx, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        // No overlay on menus or while the world is loading, because dread refers to a live
        // player.
        if (mc.player == null || mc.level == null) return;
        DreadConfig cfg = DreadConfig.get();
        if (!cfg.enabled) return;

        int w = gfx.guiWidth();
        int h = gfx.guiHeight();
        double dread = AmbientDreadClient.DREAD.getDread();
        DreadTier tier = AmbientDreadClient.DREAD.getTier();

        if (cfg.fog.enabled) renderFog(gfx, w, h, dread, cfg);
        if (cfg.screenFx.enabled) {
            renderVignette(gfx, w, h, dread, tier, cfg);
            renderFlicker(gfx, w, h, cfg);
        }
        if (cfg.debugReadout) renderReadout(gfx, mc, w, dread, tier);
    }

    // ---- debug readout ----

    private void renderReadout(GuiGraphicsExtractor gfx, Minecraft mc, int w, double dread, DreadTier tier) {
        String text = String.format("Dread %.1f  [%s]", dread, tier);
        // A switch expression with no default must cover every DreadTier, so adding a tier makes
        // this fail to compile until it gets a color.
        int color = switch (tier) {
            case CALM -> 0xFFB0B0B0;
            case UNEASY -> 0xFFE0D040;
            case AFRAID -> 0xFFE08020;
            case DREAD -> 0xFFE03030;
        };
        // Right-aligned with a 4 px margin from the top-right corner.
        int x = w - mc.font.width(text) - 4;
        gfx.text(mc.font, text, x, 4, color, true);
    }

    // ---- low grey rollers: screen-wide atmospheric haze, not a border ----

    private void renderFog(GuiGraphicsExtractor gfx, int w, int h, double dread, DreadConfig cfg) {
        // 0 at afraidThreshold and 1 at 100 dread. With the default threshold of 50, a dread of 75
        // gives t = 0.5.
        double t = Mth.clamp((dread - cfg.dread.afraidThreshold) / (DreadMath.MAX - cfg.dread.afraidThreshold), 0, 1);
        if (t <= 0.001) return;

        double cap = Mth.clamp(cfg.fog.maxStrength, 0, 1) * Mth.clamp(cfg.intensity, 0, 1);
        // Ranges 0.8..1.0, so the haze pulses without fading out.
        double breatheMul = 0.9 + 0.1 * Math.sin(breathe * 0.7);
        // Cap peak opacity so the world is hidden, not removed: even full dread
        // should leave the scene visibly through the fog.
        int alpha = (int) (t * cap * breatheMul * 70.0);
        // Example: t 0.5, cap 1, breatheMul 0.9 gives alpha 31.
        if (alpha <= 0) return;

        // One broad grey field, slightly denser toward the floor — the whole
        // screen sinks below a low dirty rolling cloud.
        int hi = argb((int) (alpha * 0.85), 0x28, 0x2E, 0x28);
        // The flat fill is drawn first and the gradient over it. Its bottom color hi is darker and
        // at 85% alpha against 30% at the top, which makes the lower screen denser.
        gfx.fill(0, 0, w, h, argb(alpha, 0x60, 0x68, 0x5C));
        gfx.fillGradient(0, 0, w, h, argb((int) (alpha * 0.30), 0x50, 0x58, 0x4E), hi);
    }

    // ---- vignette ----

    private void renderVignette(GuiGraphicsExtractor gfx, int w, int h,
                                double dread, DreadTier tier, DreadConfig cfg) {
        // Normalize 0..1 between uneasyThreshold and 100. Below that, nothing.
        double t = Mth.clamp((dread - cfg.dread.uneasyThreshold) / (DreadMath.MAX - cfg.dread.uneasyThreshold), 0, 1);
        if (t <= 0.001) return;

        double cap = Mth.clamp(cfg.screenFx.maxStrength, 0, 1) * Mth.clamp(cfg.intensity, 0, 1);
        // Ranges 0.7..1.0 of the computed strength.
        double breatheMul = 0.85 + 0.15 * Math.sin(breathe);
        double strength = t * cap * breatheMul;

        // Band depth grows further at the DREAD tier.
        double sizeFactor = 0.16 + (tier == DreadTier.DREAD ? 0.14 * t : 0.0);

        int bandV = (int) (h * sizeFactor);      // top/bottom band height
        int bandH = (int) (w * sizeFactor);      // side band width

        // Max edge alpha: starts subtle at UNEASY, gets heavy by DREAD.
        int maxAlpha = (int) (Mth.clamp(strength, 0, 1) * 200.0);
        if (maxAlpha <= 0) return;

        // Top band: opaque at edge -> clear inward.
        gfx.fillGradient(0, 0, w, bandV, argb(maxAlpha, 0, 0, 0), argb(0, 0, 0, 0));
        // Bottom band: clear -> opaque at edge.
        gfx.fillGradient(0, h - bandV, w, h, argb(0, 0, 0, 0), argb(maxAlpha, 0, 0, 0));
        // Side bands: dark at the very edge, fading inward. Approximate with
        // one-pixel-wide columns since fillGradient is vertical-only.
        int strips = 48;
        // Columns are placed bandH / 48 apart. Example: bandH 96 puts a column every 2 px.
        for (int i = 0; i < strips; i++) {
            // Runs from 1 down to 1/48 and never reaches 0. The innermost column still gets a
            // little alpha unless maxAlpha is small.
            double f = 1.0 - (double) i / strips; // 1 at edge, 0 at band inner
            int a = (int) (maxAlpha * f);
            if (a <= 0) continue;
            int xL = (int) ((double) bandH * i / strips);
            // Mirrors xL from the right. The fill below spans xR - 1..xR, so i = 0 paints the last
            // column, w - 1.
            int xR = w - xL;
            gfx.fill(xL, 0, xL + 1, h, argb(a, 0, 0, 0));
            gfx.fill(xR - 1, 0, xR, h, argb(a, 0, 0, 0));
        }
    }

    private void renderFlicker(GuiGraphicsExtractor gfx, int w, int h, DreadConfig cfg) {
        if (flickerTicks <= 0) return;
        double cap = Mth.clamp(cfg.screenFx.maxStrength, 0, 1) * Mth.clamp(cfg.intensity, 0, 1);
        boolean dark = (flickerTicks % 2) == 0;
        // Dark frame up to alpha 90, light frame up to 45, both scaled by screenFx.maxStrength
        // (the familyFriendly clamp) and intensity.
        int a = (int) (cap * flickerStrength * (dark ? 90 : 45));
        if (a <= 0) return;
        gfx.fill(0, 0, w, h, dark ? argb(a, 0, 0, 0) : argb(a, 200, 200, 205));
    }

    private static int argb(int a, int r, int g, int b) {
        // Each channel is masked to 8 bits. Callers keep alpha within 0..200.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    private record FlickerEvent(ScreenEffects fx) implements AmbientEvent {
        @Override public String id() { return "flicker"; }
        /**
         * Flicker can fire from UNEASY upward, the same tier where the vignette starts.
         */
        @Override public DreadTier minTier() { return DreadTier.UNEASY; }
        @Override public boolean enabled(DreadConfig cfg) {
            return cfg.enabled && cfg.screenFx.enabled;
        }
        /**
         * Scales with screenFx.frequency. 0 leaves weight 0.
         */
        @Override public double weight(DreadConfig cfg) { return 0.8 * cfg.screenFx.frequency; }
        @Override public void fire(Minecraft mc, DreadTier tier, float intensity) {
            fx.triggerFlicker(intensity);
        }
    }
}
