/*
 * Extension helpers on Context: one starts the activity named by the type parameter with integer
 * extras, the other finishes the app's tasks and then ends the process.
 */
@file:JvmName("DebugActivityUtilKt")

package com.anythink.debug.util

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build

inline fun <reified T : android.app.Activity> Context.startActivityWithExtras(vararg params: Pair<String, Int>) {
    val intent = Intent(this, T::class.java)
    // A context that is not an Activity has no task of its own to launch into, so
    // FLAG_ACTIVITY_NEW_TASK is needed for the launch.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    params.forEach { pair ->
        intent.putExtra(pair.first, pair.second)
    }
    startActivity(intent)
}

fun Context.finishAllTasks() {
    val am = this.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val appTask = am.appTasks
    for (task in appTask) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            task.finishAndRemoveTask()
        }
    }
    // The process exits even below LOLLIPOP, where no task was finished.
    System.exit(1)
}
