/*
 * Reports whether the device's active network is connected, and returns false when there is no
 * active network at all.
 */
package com.bravirel.rta.fines.network

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtils {

    companion object {

        fun isNetworkAvailable(context: Context): Boolean {
            val connManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNet = connManager.activeNetworkInfo
            if (activeNet != null) {
                return activeNet.isConnected
            }
            return false
        }

    }
}
