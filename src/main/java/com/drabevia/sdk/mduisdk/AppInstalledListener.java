/*
 * Receives the bare package name of each install AppInstallReceiver reports.
 */
package com.drabevia.sdk.mduisdk;

public interface AppInstalledListener {
    void onInstalled(String packageName);
}
