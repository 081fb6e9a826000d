/*
 * Registers two whisper events with the scheduler: one draws from the plain line pool, the other
 * formats a name line with the player's name. When fired, each shows one randomly picked line as a
 * grey italic action-bar message. The name variant needs the DREAD tier, the opt-in flag and a
 * non-empty name pool.
 */
package com.example.ambientdread.client.feature;

import com.example.ambientdread.client.event.AmbientEvent;
import com.example.ambientdread.client.event.EventScheduler;
import com.example.ambientdread.config.DreadConfig;
import com.example.ambientdread.dread.DreadTier;

import java.util.Random;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;

/**
 * Ambient whispers, shown as an overlay (action-bar) line. The message pool
 * lives in config; name-whispers fire only when the player opts in.
 */
public final class Whispers {

    private static final Random RNG = new Random();

    private Whispers() {}

    public static void register(EventScheduler scheduler) {
        scheduler.register(new WhisperEvent(false));
        scheduler.register(new WhisperEvent(true));
    }

    private record WhisperEvent(boolean usesName) implements AmbientEvent {
        @Override public String id() { return usesName ? "whisper_name" : "whisper"; }
        @Override public DreadTier minTier() {
            return usesName ? DreadTier.DREAD : DreadTier.AFRAID;
        }

        @Override public boolean enabled(DreadConfig cfg) {
            if (!cfg.enabled || !cfg.whispers.enabled) return false;
            // Both pools must be non-null and non-empty because fire indexes them with
            // nextInt(pool.length), and nextInt(0) throws.
            if (usesName) return cfg.whispers.allowNameWhispers
                    && cfg.whispers.nameLines != null && cfg.whispers.nameLines.length > 0;
            return cfg.whispers.lines != null && cfg.whispers.lines.length > 0;
        }

        @Override public double weight(DreadConfig cfg) {
            // With frequency 1.0, name whispers get weight 0.4 against 1.0 for plain lines.
            return (usesName ? 0.4 : 1.0) * cfg.whispers.frequency;
        }

        /**
         * fire never reads its intensity argument, which matches this flag.
         */
        @Override public boolean hasIntensity() { return false; }

        @Override public void fire(Minecraft mc, DreadTier tier, float intensity) {
            LocalPlayer p = mc.player;
            if (p == null) return;
            // The pools are read from the current config instance, not from the cfg that enabled
            // checked.
            DreadConfig cfg = DreadConfig.get();

            String text;
            if (usesName) {
                String[] pool = cfg.whispers.nameLines;
                // Each name line is a format string whose %s receives the player's name, so "come
                // back, %s." ends with that name.
                text = String.format(pool[RNG.nextInt(pool.length)], p.getName().getString());
            } else {
                String[] pool = cfg.whispers.lines;
                text = pool[RNG.nextInt(pool.length)];
            }

            // Overlay (action-bar) placement, never a chat-log whisper.
            p.sendOverlayMessage(Component.literal(text)
                    .withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
        }
    }
}
