/*
 * Builds the operator-only /dread command. The list branch prints every catalog entry with its
 * side and tier. The trigger branch checks the event id against the catalog and converts the 1–100
 * intensity to a 0–1 strength. It then fires server events in place, or sends the player's client
 * a packet asking it to play client events. Handlers return 1 on success and 0 on failure, as
 * command result counts.
 */
package com.example.ambientdread.server;

import com.example.ambientdread.event.EventCatalog;
import com.example.ambientdread.net.DreadPayloads;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/** Entry point for the entire /dread command tree (client + server triggers). */
public final class DreadServerCommand {

    private DreadServerCommand() {
    }

    /** Builds the /dread command tree and adds it to the dispatcher. */
    public static void build(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Trigger without an intensity argument runs at 100, full strength. Suggestions come from
        // the catalog ids, but the string argument accepts any word, so trigger must still
        // validate the id itself.
        dispatcher.register(Commands.literal("dread")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                .then(Commands.literal("list")
                        .executes(DreadServerCommand::list))
                .then(Commands.literal("trigger")
                        .then(Commands.argument("event", StringArgumentType.string())
                                .suggests((ctx, builder) ->
                                        SharedSuggestionProvider.suggest(
                                                EventCatalog.ids(), builder))
                                .executes(ctx -> trigger(ctx, 100))
                                .then(Commands.argument("intensity", IntegerArgumentType.integer(1, 100))
                                        .executes(ctx -> trigger(ctx,
                                                IntegerArgumentType.getInteger(ctx, "intensity")))))));
    }

    private static int trigger(CommandContext<CommandSourceStack> ctx, int intensity) throws CommandSyntaxException {
        CommandSourceStack source = ctx.getSource();
        // This throws a CommandSyntaxException when the source is not a player, so triggers need a
        // player target.
        ServerPlayer player = source.getPlayerOrException();
        String id = StringArgumentType.getString(ctx, "event");

        if (!EventCatalog.exists(id)) {
            source.sendFailure(Component.literal("Ambient Dread: unknown event '" + id + "'. Try /dread list"));
            return 0;
        }

        // Float division maps the integer range onto 0–1, for example 35 becomes 0.35f; integer
        // division would give 0.
        float strength = intensity / 100.0f;
        if (EventCatalog.isServer(id)) {
            // The server event runs synchronously here, so its boolean result decides between the
            // success message with return 1 and the failure message with return 0.
            boolean ok = ServerEvents.trigger(source.getLevel(), player, id, strength);
            String msg = ok
                    ? "Ambient Dread: server event '" + id + "' fired."
                    : "Ambient Dread: '" + id + "' found no target nearby.";
            if (ok) source.sendSuccess(() -> Component.literal(msg), false);
            else source.sendFailure(Component.literal(msg));
            return ok ? 1 : 0;
        }

        // Client event: route a network trigger.
        DreadPayloads.sendTo(player, id, strength);
        // Success is reported once the packet is handed to the network layer; the client sends
        // back no confirmation.
        source.sendSuccess(() -> Component.literal(
                "Ambient Dread: sent client event '" + id + "' @ " + intensity + "."), false);
        return 1;
    }

    private static int list(CommandContext<CommandSourceStack> ctx) {
        StringBuilder sb = new StringBuilder("Ambient Dread events (")
                .append(EventCatalog.ALL.size()).append("):");
        for (EventCatalog.Entry e : EventCatalog.ALL) {
            sb.append("\n  ").append(e.id())
                    .append("  [").append(e.side()).append(", ").append(e.tier());
            // This only marks entries flagged as scaling with intensity; the command accepts an
            // intensity for every event.
            if (e.intensity()) sb.append(", intensity 1-100");
            sb.append(']');
        }
        ctx.getSource().sendSuccess(() -> Component.literal(sb.toString()), false);
        return 1;
    }
}
