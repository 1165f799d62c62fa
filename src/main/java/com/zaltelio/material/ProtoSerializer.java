/*
 * Encodes an AppIdMessage in protocol-buffers wire format. Field 1 carries the app id as
 * length-delimited UTF-8 bytes, and field 2 carries the protocol type's ordinal as a varint. A
 * null field is left out, so a message with both fields null encodes to an empty array.
 */
package com.zaltelio.material;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Protocol-buffers wire encoding of AppIdMessage
 */
public class ProtoSerializer {
    public static byte[] serialize(AppIdMessage message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (message.mAppId != null) {
            byte[] appId = message.mAppId.getBytes(StandardCharsets.UTF_8);
            // The tag byte is the field number shifted left three bits, ORed with wire type 2,
            // which gives 0x0A; field 2 uses wire type 0, so its tag is 0x10.
            out.write(1 << 3 | 2);
            writeVarint(out, appId.length);
            out.write(appId, 0, appId.length);
        }
        if (message.mProtocolType != null) {
            out.write(2 << 3);
            writeVarint(out, message.mProtocolType.ordinal());
        }
        return out.toByteArray();
    }

    static void writeVarint(ByteArrayOutputStream out, long value) {
        // Emits seven bits per byte, lowest group first, and sets the high bit while more bits
        // remain; for example, 300 becomes 0xAC 0x02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }
}
