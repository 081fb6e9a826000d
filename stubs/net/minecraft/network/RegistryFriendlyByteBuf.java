// Stand-in for Minecraft, which no registry serves here: a growable byte buffer that payloads are
// written to and read back from.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class RegistryFriendlyByteBuf {
    private ByteBuffer buf;

    public RegistryFriendlyByteBuf() {
        buf = ByteBuffer.allocate(64);
    }

    public RegistryFriendlyByteBuf(byte[] bytes) {
        buf = ByteBuffer.wrap(bytes);
    }

    private void room(int n) {
        if (buf.remaining() < n) {
            buf = ByteBuffer.allocate(Math.max(buf.capacity() * 2, buf.position() + n)).put(buf.flip());
        }
    }

    public void writeFloat(float v) {
        room(4);
        buf.putFloat(v);
    }

    public float readFloat() {
        return buf.getFloat();
    }

    /**
     * Minecraft prefixes a VarInt length and caps string length, but this stub writes a four-byte
     * int length with no cap.
     */
    public void writeUtf(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        room(4 + bytes.length);
        buf.putInt(bytes.length).put(bytes);
    }

    public String readUtf() {
        byte[] bytes = new byte[buf.getInt()];
        buf.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(buf.array(), buf.position());
    }
}
