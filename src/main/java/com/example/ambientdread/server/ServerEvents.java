package com.example.ambientdread.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** Aggregates all server events for the scheduler and command. */
public final class ServerEvents {

    /** Every server event the scheduler and {@code /dread trigger} can use. */
    public static final List<ServerEvent> EVENTS = List.of(
            new TorchConvertEvent(),
            new DoorEvent(),
            new TorchBreakEvent());

    private ServerEvents() {
    }

    /** Looks up an event by id and fires it once for the given player. */
    public static boolean trigger(ServerLevel level, ServerPlayer player, String id, float intensity) {
        for (ServerEvent e : EVENTS) {
            if (e.id().equals(id)) {
                return e.fire(level, player, intensity);
            }
        }
        // An unknown id returns false, which the command reports as finding no target.
        return false;
    }
}
