/*
 * Checks mod loading as TestGame performs it. The config file written when the mod was first
 * constructed parses back with its defaults. After a reset, the dread command runs for an
 * operator, and the dread overlay layer is present on the HUD.
 */
package com.example.ambientdread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.config.DreadConfig;
import com.google.gson.Gson;

import net.minecraft.commands.Commands;
import org.junit.jupiter.api.Test;

class LoadingTest {

    @Test
    void forgeLoadWritesDefaultConfigAndRegistersCommandAndOverlay() throws Exception {
        DreadConfig written = new Gson().fromJson(TestGame.FIRST_CONFIG, DreadConfig.class);
        assertTrue(written.enabled);
        assertEquals(1.0, written.intensity);
        assertEquals(75, written.dread.dreadThreshold);
        assertEquals(10, written.whispers.lines.length);

        TestGame.reset("{}");
        assertEquals(1, TestGame.DISPATCHER.execute("dread list",
                TestGame.source(TestGame.player, Commands.LEVEL_GAMEMASTERS)));
        assertTrue(TestGame.HUD.ids().contains(AmbientDread.id("dread_overlay")));
    }
}
