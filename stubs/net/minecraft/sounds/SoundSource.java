// Stand-in for Minecraft, which no registry serves here: the volume category of a sound.
package net.minecraft.sounds;

public enum SoundSource { AMBIENT }
