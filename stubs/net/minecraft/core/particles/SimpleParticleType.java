// Stand-in for Minecraft, which no registry serves here: a particle kind without options.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record SimpleParticleType(Identifier id) {
}
