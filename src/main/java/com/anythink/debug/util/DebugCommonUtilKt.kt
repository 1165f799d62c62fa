/*
 * Top-level helpers that read the Context stored in DebugCommonUtil through getSdkContext, and use
 * it to convert between dp and px by display density, to look up drawables by name, to load string
 * resources and to set view visibility.
 */
@file:JvmName("DebugCommonUtilKt")

package com.anythink.debug.util

import android.content.Context
import android.util.TypedValue
import android.view.View
import com.anythink.core.api.ATSDK

internal fun Int.pxToDp(): Float {
    val density = getSdkContext().resources.displayMetrics.density
    return this / density
}

/**
 * applyDimension multiplies by density and toInt truncates, so 1.5f at density 2.75 gives 4.125
 * and returns 4.
 */
internal fun Float.dpToPx(): Int {
    val scale = getSdkContext().resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this,
        scale).toInt()
}

internal fun Int.dpIntToPx(): Int {
    val scale = getSdkContext().resources.displayMetrics
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        scale).toInt()
}

internal fun isCnSdk(): Boolean {
    return ATSDK.isCnSDK()
}

internal fun getDrawableResId(resName: String): Int {
    // getIdentifier returns 0 when no drawable has that name, so -1 is returned only when the
    // lookup throws.
    return try {
        getSdkContext().resources.getIdentifier(resName, "drawable", getSdkContext().packageName)
    } catch (e: Throwable) {
        -1
    }
}

internal fun getSdkString(id: Int, vararg objs: Any?): String {
    return if (objs.isEmpty()) {
        getSdkContext().applicationContext.getString(id)
    } else {
        getSdkContext().applicationContext.getString(id, *objs)
    }
}

internal fun String.removeUaPrefix(): String {
    return this.replace("UA_", "")
}

internal fun getSdkContext(): Context {
    // Throws NullPointerException if setContext was never called or was given null.
    val sdkContext = DebugCommonUtil.getContext()!!
    return if (sdkContext.applicationContext != null) {
        sdkContext.applicationContext
    } else {
        sdkContext
    }
}

internal fun View.setViewGone(isGone: Boolean) {
    this.visibility = if (isGone) View.GONE else View.VISIBLE
}
