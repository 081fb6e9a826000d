// Stand-in for Forge, which no registry serves here: collects a channel's payload types.
package net.minecraftforge.network;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class ChannelBuilder {
    private final Identifier name;
    private final Map<CustomPacketPayload.Type<?>, Channel.Registration<?>> payloads = new LinkedHashMap<>();

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    /** Client and server are one build in this single-player process, so versions always match. */
    public ChannelBuilder networkProtocolVersion(int version) { return this; }

    /**
     * Does nothing here, unlike Forge, where it lets the channel connect when the other side lacks
     * it.
     */
    public ChannelBuilder optional() { return this; }

    public ChannelBuilder payloadChannel() { return this; }

    public ChannelBuilder play() { return this; }

    public ChannelBuilder clientbound() { return this; }

    public <T extends CustomPacketPayload> ChannelBuilder add(CustomPacketPayload.Type<T> type,
            StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Channel.Context> handler) {
        payloads.put(type, new Channel.Registration<>(codec, handler));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        // Registers nothing with a network, unlike Forge; the channel only keeps this map.
        return new Channel<>(name, payloads);
    }
}
