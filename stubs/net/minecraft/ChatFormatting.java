// Stand-in for Minecraft, which no registry serves here: text colours and styles.
package net.minecraft;

public enum ChatFormatting { GRAY, ITALIC }
