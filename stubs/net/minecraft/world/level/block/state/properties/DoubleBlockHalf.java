// Stand-in for Minecraft, which no registry serves here: which half of a two-block door.
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf { UPPER, LOWER }
