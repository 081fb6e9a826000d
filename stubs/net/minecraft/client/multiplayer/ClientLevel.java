// Stand-in for Minecraft, which no registry serves here: the client's view of the world; sounds and
// particles print what, where and how loud.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(Level serverLevel) {
        super(serverLevel);
    }

    @Override
    public List<AbstractClientPlayer> players() {
        return players;
    }

    /**
     * Unlike Minecraft, this prints the sound instead of playing it and ignores distanceDelay.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source,
                               float volume, float pitch, boolean distanceDelay) {
        System.out.printf("[sound] %s (%s) at (%.1f, %.1f, %.1f) volume %.3f pitch %.2f%n",
                sound.location(), source, x, y, z, volume, pitch);
    }

    /**
     * Unlike Minecraft, this prints instead of spawning a particle and ignores the velocity
     * arguments.
     */
    public void addParticle(SimpleParticleType type, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf("[particle] %s at (%.2f, %.2f, %.2f)%n", type.id(), x, y, z);
    }
}
