/*
 * A logging facade in which static v, d, i, w, e and printErrStackTrace forward to a replaceable
 * ATPoLogInterface held in impl. impl starts as a default that writes to Android Log. Setting impl
 * to null silences all logging, since every forwarder calls it with a safe call. Messages go
 * through String.format only when arguments are given, so text such as "100%" with no arguments is
 * logged unchanged.
 */
package com.anythink.debug.util

import android.util.Log

class DebugLog {

    companion object {
        private val defaultImpl: ATPoLogInterface = object : ATPoLogInterface {
            override fun debug(tag: String?, msg: String, vararg obj: Any?) {
                var temp = msg
                // With arguments present, a pattern that does not match them throws an
                // IllegalFormatException out of the log call.
                if (obj.isNotEmpty()) {
                    temp = String.format(msg, *obj)
                }
                Log.d(tag, temp)
            }

            override fun error(tag: String?, msg: String, vararg obj: Any?) {
                var temp = msg
                if (obj.isNotEmpty()) {
                    temp = String.format(msg, *obj)
                }
                Log.e(tag, temp)
            }

            override fun info(tag: String?, msg: String, vararg obj: Any?) {
                var temp = msg
                if (obj.isNotEmpty()) {
                    temp = String.format(msg, *obj)
                }
                Log.i(tag, temp)
            }

            override fun verbose(tag: String?, msg: String, vararg obj: Any?) {
                var temp = msg
                if (obj.isNotEmpty()) {
                    temp = String.format(msg, *obj)
                }
                Log.v(tag, temp)

            }

            override fun warn(tag: String?, msg: String, vararg obj: Any?) {
                var temp = msg
                if (obj.isNotEmpty()) {
                    temp = String.format(msg, *obj)
                }
                Log.w(tag, temp)
            }

            override fun errorWithStackTrace(
                tag: String?,
                tr: Throwable?,
                format: String?,
                vararg obj: Any?
            ) {
                // With no format, only the throwable's message is logged, without a stack trace,
                // and a null tr gives an empty message.
                if (format.isNullOrEmpty()) {
                    Log.e(tag, tr?.message ?: "")
                    return
                }
                var temp = format
                if (obj.isNotEmpty()) {
                    temp = String.format(format, *obj)
                }
                // getStackTraceString returns an empty string for a null throwable, which leaves
                // the message followed by two spaces.
                Log.e(tag, temp + "  " + Log.getStackTraceString(tr))
            }


        }

        /**
         * Public and mutable, so callers can assign it directly as well as through setDebugLogImp.
         */
        var impl: ATPoLogInterface? = defaultImpl

        fun setDebugLogImp(imp: ATPoLogInterface?) {
            impl = imp
        }

        @JvmStatic
        fun v(tag: String?, msg: String, vararg obj: Any?) {
            impl?.verbose(tag, msg, *obj)
        }

        @JvmStatic
        fun d(tag: String?, msg: String, vararg obj: Any?) {
            impl?.debug(tag, msg, *obj)
        }

        @JvmStatic
        fun i(tag: String?, msg: String, vararg obj: Any?) {
            impl?.info(tag, msg, *obj)
        }

        @JvmStatic
        fun w(tag: String?, msg: String, vararg obj: Any?) {
            impl?.warn(tag, msg, *obj)
        }

        @JvmStatic
        fun e(tag: String?, msg: String, vararg obj: Any?) {
            impl?.error(tag, msg, *obj)
        }

        /**
         * With the default empty format, this call logs only the message of tr.
         */
        @JvmStatic
        fun printErrStackTrace(
            tag: String?,
            tr: Throwable?,
            format: String? = "",
            vararg obj: Any?
        ) {
            impl?.errorWithStackTrace(tag, tr, format, *obj)
        }

        /**
         * Contract for a log backend, in which each method receives the raw pattern and arguments
         * and does its own formatting.
         */
        interface ATPoLogInterface {
            fun verbose(tag: String?, msg: String, vararg obj: Any?)

            fun debug(tag: String?, msg: String, vararg obj: Any?)

            fun info(tag: String?, msg: String, vararg obj: Any?)

            fun warn(tag: String?, msg: String, vararg obj: Any?)

            fun error(tag: String?, msg: String, vararg obj: Any?)

            fun errorWithStackTrace(
                tag: String?,
                tr: Throwable?,
                format: String?,
                vararg obj: Any?
            )
        }
    }

}
