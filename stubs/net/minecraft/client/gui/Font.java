// Stand-in for Minecraft, which no registry serves here: the HUD font, drawn with java.awt.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public final class Font {
    private final java.awt.Font awt = new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);

    public java.awt.Font awt() {
        return awt;
    }

    public int width(String text) {
        return metrics.stringWidth(text);
    }
}
