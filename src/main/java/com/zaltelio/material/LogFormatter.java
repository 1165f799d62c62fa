/*
 * Renders any object as a JSON string through a new Gson instance.
 */
package com.zaltelio.material;

import com.google.gson.Gson;

public class LogFormatter {
    public static String format(Object object) {
        return new Gson().toJson(object);
    }
}
