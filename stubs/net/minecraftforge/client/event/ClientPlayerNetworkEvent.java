// Stand-in for Forge, which no registry serves here.
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.bus.EventBus;

public final class ClientPlayerNetworkEvent {
    private ClientPlayerNetworkEvent() {}

    public record LoggingIn(LocalPlayer getPlayer) {
        public static final EventBus<LoggingIn> BUS = new EventBus<>();
    }
}
