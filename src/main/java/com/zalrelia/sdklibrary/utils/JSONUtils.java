/*
 * Converts any object to JSON with a fresh default Gson each call.
 */
package com.zalrelia.sdklibrary.utils;

import com.google.gson.Gson;

public class JSONUtils {
    public static String objToJson(Object object) {
        return new Gson().toJson(object);
    }
}
