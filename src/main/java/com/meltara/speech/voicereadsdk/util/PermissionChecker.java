/*
 * Checks a permission against a static application that callers must set first; while it is null,
 * every check reports not granted.
 */
package com.meltara.speech.voicereadsdk.util;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Runtime permission checks against the current application.
 */
public class PermissionChecker {

    public static Application application;

    public static boolean hasPermission(String permission) {
        return application != null
                && application.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
