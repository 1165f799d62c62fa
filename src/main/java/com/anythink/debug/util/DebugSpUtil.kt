/*
 * Typed wrapper around SharedPreferences in the file named by spName, which defaults to one shared
 * file. setValue writes and getValue reads, and each picks the put or get method from the runtime
 * type of the value or default. Both log every call through DebugLog and need getSdkContext to
 * have a context.
 */
package com.anythink.debug.util

import android.content.Context

internal class DebugSpUtil {
    companion object {
        /**
         * 存入值
         *
         * @param key 键
         * @param value 值
         */
        @JvmStatic
        fun <T> setValue(
            key: String,
            value: T,
            spName: String = "anythink_debugger_ui",
        ) {
            DebugLog.d("DebugSpUtil", "setValue() >>> key: $key, value: $value, spName: $spName")

            val sharedPreferences = getSdkContext().getSharedPreferences(spName, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()

            // A value of any other type, including null, matches no branch, so nothing is stored,
            // but commit still runs.
            when (value) {
                is String -> editor.putString(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
            }
            // commit writes synchronously on the calling thread, and its boolean result is
            // ignored.
            editor.commit()
        }

        /**
         * 获取值
         *
         * @param key 键
         * @param defValue 默认值
         * @return value 值
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun<T> getValue(
            key: String,
            defValue: T,
            spName: String = "anythink_debugger_ui",
        ): T {
            DebugLog.d("DebugSpUtil", "getValue() >>> key: $key, defValue: $defValue, spName: $spName")
            return try {
                val sp = getSdkContext().getSharedPreferences(spName, Context.MODE_PRIVATE)

                // The default's type picks the getter. If the stored entry has another type, for
                // example a String under a key read with defValue 0, getInt throws
                // ClassCastException, and the catch returns defValue instead.
                when (defValue) {
                    is String -> sp.getString(key, defValue)
                    is Boolean -> sp.getBoolean(key, defValue)
                    is Int -> sp.getInt(key, defValue)
                    is Long -> sp.getLong(key, defValue)
                    is Float -> sp.getFloat(key, defValue)
                    else -> defValue
                } as T
            } catch (e: Exception) {
                DebugLog.printErrStackTrace("DebugSpUtil", e)
                defValue
            }
        }
    }
}
