/*
 * Reads device and app facts for display. Version code and name come from the PackageManager entry
 * of this package. The IP address is the first non-loopback IPv4 address across the network
 * interfaces, and the network type is a label for the active connection. The two network methods
 * catch exceptions, print them and return an empty string.
 */
package com.anythink.debug.util

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

class DebugDeviceUtils {

    companion object {
        @JvmStatic
        fun getVersionCode(context: Context): Int {
            // getPackageInfo throws NameNotFoundException if the lookup fails, and nothing here
            // catches it.
            return getPackageInfo(context).versionCode
        }

        @Suppress("DEPRECATION")
        @JvmStatic
        fun getVersionName(context: Context): String {
            // versionName may be null, so orEmpty turns it into an empty string.
            return getPackageInfo(context).versionName.orEmpty()
        }

        @JvmStatic
        fun getPackageInfo(context: Context): PackageInfo {
            return context.packageManager.getPackageInfo(
                getPackageName(context), 0
            )
        }

        @JvmStatic
        fun getPackageName(context: Context): String {
            return context.packageName
        }

        @JvmStatic
        fun getIpAddress(): String {
            try {
                // Interfaces and addresses are walked in enumeration order, and because forEach is
                // inline the return leaves getIpAddress at the first match.
                Collections.list(NetworkInterface.getNetworkInterfaces()).forEach { intf ->
                    Collections.list(intf.inetAddresses).forEach { addr ->
                        if (!addr.isLoopbackAddress && addr is Inet4Address) {
                            val sAddr = addr.hostAddress
                            return sAddr ?: ""
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        @JvmStatic
        fun getNetworkType(context: Context): String {
            val result: String
            try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // When there is no active network, or it is not connected, the result is the text
                // label rather than an empty string.
                result = if (networkInfo != null && networkInfo.isConnected) {
                    // Any connected type that is neither Wi-Fi nor mobile, such as Bluetooth or
                    // VPN, is labelled Ethernet.
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_WIFI -> "Wi-Fi"
                        ConnectivityManager.TYPE_MOBILE -> "Mobile"
                        else -> "Ethernet"
                    }
                } else {
                    "no internet connection"
                }
                return result
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ""
        }
    }

}
