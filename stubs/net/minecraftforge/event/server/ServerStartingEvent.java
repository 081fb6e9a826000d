// Stand-in for Forge, which no registry serves here.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public record ServerStartingEvent(MinecraftServer getServer) {
    public static final EventBus<ServerStartingEvent> BUS = new EventBus<>();
}
