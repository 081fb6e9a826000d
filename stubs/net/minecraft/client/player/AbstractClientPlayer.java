// Stand-in for Minecraft, which no registry serves here: a player as a client sees it.
package net.minecraft.client.player;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(UUID uuid, String name) {
        super(uuid, name);
    }
}
