/*
 * Writes a map as one UTF-8 JSON object to the given path, replacing earlier content, closes the
 * stream even on failure, and logs the name only after success.
 */
package com.zaltelio.material;

import org.json.JSONObject;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 把白名单写成JSON文件
 */
public class FileCacheWriter {
    public static void write(String fullPath, String name, Map map) throws Exception {
        FileOutputStream out = new FileOutputStream(fullPath);
        try {
            out.write(new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
        Logger.d("FileCacheWriter", "wrote " + name);
    }
}
