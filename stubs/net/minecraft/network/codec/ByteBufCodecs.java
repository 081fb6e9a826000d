// Stand-in for Minecraft, which no registry serves here: codecs for plain values.
package net.minecraft.network.codec;

import net.minecraft.network.RegistryFriendlyByteBuf;

public final class ByteBufCodecs {
    /**
     * Minecraft's STRING_UTF8 enforces a maximum length, but this one checks none.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, String> STRING_UTF8 = new StreamCodec<>() {
        @Override public String decode(RegistryFriendlyByteBuf buf) { return buf.readUtf(); }
        @Override public void encode(RegistryFriendlyByteBuf buf, String value) { buf.writeUtf(value); }
    };
    public static final StreamCodec<RegistryFriendlyByteBuf, Float> FLOAT = new StreamCodec<>() {
        @Override public Float decode(RegistryFriendlyByteBuf buf) { return buf.readFloat(); }
        @Override public void encode(RegistryFriendlyByteBuf buf, Float value) { buf.writeFloat(value); }
    };

    private ByteBufCodecs() {}
}
