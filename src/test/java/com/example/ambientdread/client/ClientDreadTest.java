/*
 * Drives the client dread meter, AmbientDreadClient.DREAD, through TestGame. Ticks in the dark at
 * y 30 raise it and daylight at y 70 lowers it. Logging in clears it and pausing freezes it. The
 * vignette overlay darkens the screen edge at high dread. With the mod disabled, dread drains and
 * nothing is printed or drawn. Three of the tests switch the scheduler off so that only the meter
 * moves.
 */
package com.example.ambientdread.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.ambientdread.TestGame;
import com.example.ambientdread.dread.DreadTier;

import java.awt.image.BufferedImage;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import org.junit.jupiter.api.Test;

class ClientDreadTest {
    /**
     * Opaque mid-grey; any pixel that still has this value was not drawn over.
     */
    private static final int BACKGROUND = 0xFF808080;

    @Test
    void darknessUndergroundRaisesDreadUntilTheTierChangesAndDaylightLowersIt() {
        TestGame.reset("{\"scheduler\": {\"enabled\": false}}");
        TestGame.clientTicks(160);
        assertEquals(DreadTier.UNEASY, AmbientDreadClient.DREAD.getTier());
        double dread = AmbientDreadClient.DREAD.getDread();

        TestGame.moveTo(0, 70, 0);
        TestGame.clientTicks(20);
        // Twenty ticks are one second, and the expected drop of 3.0 matches the -3.0 per second
        // rate that DreadMathTest gives a lit daytime sky.
        assertEquals(dread - 3.0, AmbientDreadClient.DREAD.getDread(), 1e-6);
    }

    @Test
    void loggingInResetsDread() {
        TestGame.reset("{\"scheduler\": {\"enabled\": false}}");
        TestGame.clientTicks(100);
        assertTrue(AmbientDreadClient.DREAD.getDread() > 0);
        // A second login is posted without a reset, so only the login handler can have cleared the
        // dread.
        ClientPlayerNetworkEvent.LoggingIn.BUS.post(
                new ClientPlayerNetworkEvent.LoggingIn(Minecraft.getInstance().player));
        assertEquals(0.0, AmbientDreadClient.DREAD.getDread());
    }

    @Test
    void pausingFreezesDread() {
        TestGame.reset("{}");
        TestGame.clientTicks(100);
        double dread = AmbientDreadClient.DREAD.getDread();
        // Paused inside try/finally because Minecraft.getInstance is shared across resets; a
        // failing tick must not leave later tests paused.
        Minecraft.getInstance().setPaused(true);
        try {
            TestGame.clientTicks(100);
        } finally {
            Minecraft.getInstance().setPaused(false);
        }
        // Exact equality, so not even a rounding change is allowed while the game is paused.
        assertEquals(dread, AmbientDreadClient.DREAD.getDread());
    }

    /**
     * Renders every HUD layer over a grey 200 by 100 frame and returns the pixels.
     */
    private static BufferedImage frame() {
        BufferedImage image = new BufferedImage(200, 100, BufferedImage.TYPE_INT_ARGB);
        GuiGraphicsExtractor gfx = new GuiGraphicsExtractor(image);
        gfx.fill(0, 0, 200, 100, BACKGROUND);
        TestGame.HUD.render(gfx, DeltaTracker.ZERO);
        return image;
    }

    @Test
    void overlayDrawsTheVignetteAtHighDreadAndNothingAtCalm() {
        TestGame.reset("{\"scheduler\": {\"enabled\": false}}");
        // Reset ends with a login, which clears dread, so neither the edge nor the centre may be
        // drawn on.
        BufferedImage calm = frame();
        assertEquals(BACKGROUND, calm.getRGB(0, 50));
        assertEquals(BACKGROUND, calm.getRGB(100, 50));

        TestGame.clientTicks(500);
        BufferedImage dread = frame();
        // Masks the blue channel. The edge must come out at least 41 darker than the centre, which
        // a vignette gives and a flat tint would not.
        int edge = dread.getRGB(0, 50) & 0xFF;
        int middle = dread.getRGB(100, 50) & 0xFF;
        assertTrue(edge < middle - 40, "edge " + edge + " vs middle " + middle);
    }

    @Test
    void disabledDrainsDreadFiresNothingAndDrawsNoOverlay() {
        TestGame.reset("{}");
        TestGame.clientTicks(500);
        double dread = AmbientDreadClient.DREAD.getDread();
        TestGame.configure("{\"enabled\": false}");
        // Captures the output of ten disabled ticks. Exactly 10.0 must be drained, one point per
        // tick, and nothing may be printed.
        String out = TestGame.output(() -> TestGame.clientTicks(10));
        assertEquals(dread - 10.0, AmbientDreadClient.DREAD.getDread(), 1e-6);
        assertEquals("", out);
        assertEquals(BACKGROUND, frame().getRGB(0, 50));
    }
}
