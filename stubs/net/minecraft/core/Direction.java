// Stand-in for Minecraft, which no registry serves here: the horizontal facings.
package net.minecraft.core;

public enum Direction { NORTH, SOUTH, WEST, EAST }
