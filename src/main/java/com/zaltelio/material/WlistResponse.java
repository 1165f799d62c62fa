/*
 * Turns the field map from ResponseParser into a result code and a string map. Each field 2 entry
 * is itself parsed as a nested message, with field 1 as the key and field 2 as the value, both
 * decoded as UTF-8. A null field map gives a null response. If field 2 is absent, wlistData stays
 * null.
 */
package com.zaltelio.material;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 白名单响应：field 1 resultCode, field 2 repeated map entries (1 key, 2 value)
 */
public class WlistResponse {
    public int resultCode;
    public Map<String, String> wlistData;

    public static WlistResponse parse(Map<Integer, List<Object>> fields) {
        if (fields == null) return null;
        WlistResponse response = new WlistResponse();
        // Only the first field 1 value counts; it is a varint, which ResponseParser returns as
        // Long, and it is narrowed to int.
        if (fields.containsKey(1)) response.resultCode = ((Long) fields.get(1).get(0)).intValue();
        if (fields.containsKey(2)) {
            response.wlistData = new HashMap<>();
            for (Object entry : fields.get(2)) {
                Map<Integer, List<Object>> kv = ResponseParser.parse((byte[]) entry);
                // One malformed entry or one entry without a key discards the whole response. A
                // missing value becomes the empty string, and for a repeated key the last value
                // wins.
                if (kv == null || !kv.containsKey(1)) return null;
                String value = kv.containsKey(2) ? new String((byte[]) kv.get(2).get(0), StandardCharsets.UTF_8) : "";
                response.wlistData.put(new String((byte[]) kv.get(1).get(0), StandardCharsets.UTF_8), value);
            }
        }
        return response;
    }
}
