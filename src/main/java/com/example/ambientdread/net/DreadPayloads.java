package com.example.ambientdread.net;

import com.example.ambientdread.AmbientDread;
import com.example.ambientdread.client.AmbientDreadClient;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

/**
 * Simple networking to let a command trigger any defined ambient event on the
 * client. Registered on the custom-payload network channel.
 */
public final class DreadPayloads {

    private DreadPayloads() {
    }

    /**
     * Asks the client to play a named ambient event at the given intensity
     * in {@code [0,1]}.
     */
    public record TriggerClientEvent(String id, float intensity) implements CustomPacketPayload {

        public static final Type<TriggerClientEvent> TYPE =
                new Type<>(AmbientDread.id("trigger_client_event"));

        /**
         * Field order (id, then intensity) is the wire format. Both sides must use the same codec.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, TriggerClientEvent> CODEC =
                StreamCodec.composite(
                        ByteBufCodecs.STRING_UTF8, TriggerClientEvent::id,
                        ByteBufCodecs.FLOAT, TriggerClientEvent::intensity,
                        TriggerClientEvent::new);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /** Cached channel so commands can send; built during {@link #register()}. */
    private static Channel<CustomPacketPayload> channel;

    /** Creates the payload channel. */
    public static void register() {
        // Raise the protocol version whenever a payload's wire format changes. The channel is
        // play-phase and clientbound only, so the server only sends on it.
        var builder = ChannelBuilder.named(AmbientDread.id("main"))
                .networkProtocolVersion(1)
                .optional()
                .payloadChannel()
                .play()
                .clientbound();
        // The handler runs off the game thread. enqueueWork moves client work onto the main
        // thread.
        channel = builder.add(
                TriggerClientEvent.TYPE,
                TriggerClientEvent.CODEC,
                (msg, ctx) -> ctx.enqueueWork(() -> handleClient(msg)))
                .build();
    }

    /** Runs on the client's game thread. Guarded so the server never touches client classes. */
    private static void handleClient(TriggerClientEvent msg) {
        // This dist check keeps client-only classes from loading on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            AmbientDreadClient.receiveTrigger(msg.id(), msg.intensity());
        }
    }

    /** Sends a trigger packet to a single player. */
    public static void sendTo(ServerPlayer player, String id, float intensity) {
        // Before register() runs, sends are silently dropped, and the command still reports
        // success.
        if (channel != null) {
            channel.send(new TriggerClientEvent(id, intensity), PacketDistributor.PLAYER.with(player));
        }
    }
}
