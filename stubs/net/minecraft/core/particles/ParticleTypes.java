// Stand-in for Minecraft, which no registry serves here: the particle kinds the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final SimpleParticleType SMOKE = of("smoke");
    public static final SimpleParticleType SMALL_FLAME = of("small_flame");
    public static final SimpleParticleType SOUL = of("soul");

    private ParticleTypes() {}

    private static SimpleParticleType of(String path) {
        return new SimpleParticleType(Identifier.withDefaultNamespace(path));
    }
}
