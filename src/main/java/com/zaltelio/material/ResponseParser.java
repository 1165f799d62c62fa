/*
 * Decodes a flat protocol-buffers message into a map from field number to values in arrival order,
 * so a repeated field collects several entries. A one-element position array is shared with
 * readVarint, which lets readVarint move the cursor that parse reads. A bad wire type, a truncated
 * varint, or a length that is negative or runs past the end returns null instead of a partial map.
 * An empty body gives an empty map.
 */
package com.zaltelio.material;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Protocol-buffers wire decoding: field number → values (Long for varints, byte[] for
 * length-delimited). Returns null for malformed data.
 */
public class ResponseParser {
    public static Map<Integer, List<Object>> parse(byte[] body) {
        if (body == null) return null;
        Map<Integer, List<Object>> fields = new HashMap<>();
        int[] pos = {0};
        try {
            while (pos[0] < body.length) {
                long tag = readVarint(body, pos);
                int field = (int) (tag >>> 3);
                Object value;
                // Only varint (0) and length-delimited (2) wire types are handled; fixed 32-bit,
                // fixed 64-bit and group types make the whole parse return null.
                switch ((int) (tag & 7)) {
                    case 0:
                        value = readVarint(body, pos);
                        break;
                    case 2:
                        // Example: the bytes 0x12 0x02 0x61 0x62 give tag 18, that is field 2 with
                        // wire type 2, then length 2, and the two bytes that follow become the
                        // value.
                        int len = (int) readVarint(body, pos);
                        byte[] bytes = new byte[len];
                        // If len runs past the body, arraycopy throws an
                        // IndexOutOfBoundsException, and the catch turns that into null.
                        System.arraycopy(body, pos[0], bytes, 0, len);
                        pos[0] += len;
                        value = bytes;
                        break;
                    default:
                        return null;
                }
                // The first value of a field creates its list, and later values with the same
                // number are appended.
                if (!fields.containsKey(field)) fields.put(field, new ArrayList<>());
                fields.get(field).add(value);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return fields;
    }

    private static long readVarint(byte[] data, int[] pos) {
        long result = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[pos[0]++];
            // Each byte adds seven bits at the current shift; for 0xAC 0x02 this gives 44 | 2<<7 =
            // 300. A last byte whose high bit is set runs past the array, which throws.
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return result;
        }
    }
}
