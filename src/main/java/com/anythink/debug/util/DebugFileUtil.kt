/*
 * Loads a JSON object from the app's assets by reading the asset stream as text and parsing it
 * with org.json.
 */
package com.anythink.debug.util

import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class DebugFileUtil {
    companion object {
        @Throws(IOException::class)
        @JvmStatic
        fun readStream(inputStream: InputStream): String {
            var inputReader = InputStreamReader(inputStream)
            val bufReader = BufferedReader(inputReader)
            var line: String?
            val result = StringBuilder()
            // readLine strips line terminators, so the lines are joined with nothing between them.
            line = bufReader.readLine()
            while (line != null) {
                result.append(line)
                line = bufReader.readLine()
            }
            // Closing the BufferedReader also closes the wrapped InputStreamReader and
            // InputStream.
            bufReader.close()
            return result.toString()
        }

        @Throws(IOException::class, JSONException::class)
        @JvmStatic
        fun readJsonFromAssets(filePath: String): JSONObject? {
            // IOException from open and JSONException from parsing go on to the caller.
            getSdkContext().assets?.let { assetManager ->
                assetManager.open(filePath)?.let { inputStream ->
                    return JSONObject(readStream(inputStream))
                }
                return null
            }
            return null
        }
    }
}
