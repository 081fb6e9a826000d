// Stand-in for Minecraft, which no registry serves here: a player as the server sees it.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(uuid, name);
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }
}
