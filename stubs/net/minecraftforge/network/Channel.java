// Stand-in for Forge, which no registry serves here: sends a payload as bytes through its codec to
// the client of this single-player world, whose handler work runs on the client's next tick.
package net.minecraftforge.network;

import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class Channel<P extends CustomPacketPayload> {
    record Registration<T>(StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, Context> handler) {
        @SuppressWarnings("unchecked")
        void deliver(Object payload) {
            RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf();
            codec.encode(out, (T) payload);
            handler.accept(codec.decode(new RegistryFriendlyByteBuf(out.toByteArray())), new Context());
        }
    }

    /** What a payload handler gets: enqueueWork runs on the client's game thread, next tick. */
    public static final class Context {
        public void enqueueWork(Runnable work) {
            Minecraft.getInstance().execute(work);
        }
    }

    private final Identifier name;
    private final Map<CustomPacketPayload.Type<?>, Registration<?>> payloads;

    Channel(Identifier name, Map<CustomPacketPayload.Type<?>, Registration<?>> payloads) {
        this.name = name;
        this.payloads = payloads;
    }

    public void send(P payload, PacketDistributor.PacketTarget target) {
        Registration<?> reg = payloads.get(payload.type());
        if (reg == null) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered on " + name);
        }
        reg.deliver(payload);
    }
}
