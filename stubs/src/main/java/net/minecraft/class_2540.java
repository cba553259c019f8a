// Stand-in for Minecraft's class_2540 (packet byte buffer): typed reads and writes on a Netty ByteBuf, string caps enforced both ways.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Wraps a ByteBuf rather than extending it, as Minecraft's class does.
 */
public class class_2540 {
    private static final int DEFAULT_MAX = 32767;
    private final ByteBuf buf;

    public class_2540(ByteBuf buf) { this.buf = buf; }

    public byte readByte() { return buf.readByte(); }
    public boolean readBoolean() { return buf.readBoolean(); }
    public int readInt() { return buf.readInt(); }
    public double readDouble() { return buf.readDouble(); }

    public class_2540 method_52997(int value) { buf.writeByte(value); return this; }
    public class_2540 method_52964(boolean value) { buf.writeBoolean(value); return this; }
    public class_2540 method_53002(int value) { buf.writeInt(value); return this; }
    public class_2540 method_52940(double value) { buf.writeDouble(value); return this; }
    public class_2540 method_52931() { buf.clear(); return this; }

    public UUID method_10790() { return new UUID(buf.readLong(), buf.readLong()); }

    public class_2540 method_10797(UUID id) {
        buf.writeLong(id.getMostSignificantBits());
        buf.writeLong(id.getLeastSignificantBits());
        return this;
    }

    public String method_19772() { return method_10800(DEFAULT_MAX); }

    public class_2540 method_10814(String s) { return method_10788(s, DEFAULT_MAX); }

    /** Reads a var-int byte length and UTF-8 text of at most {@code max} characters. */
    public String method_10800(int max) {
        int bytes = readVarInt();
        // Each failure here throws IllegalStateException, where Minecraft throws Netty's
        // DecoderException.
        if (bytes > max * 3) throw new IllegalStateException("Encoded string is " + bytes + " bytes, max " + max * 3);
        if (bytes < 0) throw new IllegalStateException("Negative string length " + bytes);
        if (bytes > buf.readableBytes()) throw new IllegalStateException("String length " + bytes + " exceeds the " + buf.readableBytes() + " readable bytes");
        String s = buf.toString(buf.readerIndex(), bytes, StandardCharsets.UTF_8);
        buf.skipBytes(bytes);
        if (s.length() > max) throw new IllegalStateException("String is " + s.length() + " characters, max " + max);
        return s;
    }

    public class_2540 method_10788(String s, int max) {
        // Throws IllegalArgumentException where Minecraft throws Netty's EncoderException.
        if (s.length() > max) throw new IllegalArgumentException("String too long (" + s.length() + " characters, max " + max + ")");
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > max * 3) throw new IllegalArgumentException("String too long (" + bytes.length + " bytes, max " + max * 3 + ")");
        writeVarInt(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    private int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    private void writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }
}
