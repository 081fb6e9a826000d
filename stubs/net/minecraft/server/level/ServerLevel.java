// Stand-in for Minecraft, which no registry serves here: the server's level, whose clock it advances.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    public void tick() {
        setDayTime(getDayTime() + 1);
    }
}
