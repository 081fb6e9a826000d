// Stand-in for Minecraft, which no registry serves here: the player at this client's keyboard.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(UUID uuid, String name) {
        super(uuid, name);
    }

    /** Shows text on the action bar above the hotbar. */
    public void sendOverlayMessage(Component message) {
        System.out.println("[action bar] " + message);
    }
}
