// Stand-in for Forge, which no registry serves here: names who receives a payload.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    public PacketTarget with(T receiver) {
        return new PacketTarget(receiver);
    }

    public record PacketTarget(Object receiver) {}
}
