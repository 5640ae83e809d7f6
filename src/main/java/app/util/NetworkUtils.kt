/*
 * Reports whether the device currently has a network, getting ConnectivityManager through the
 * application context held by AppActivity.AppContextHolder. From API 23 it inspects the active
 * network's capabilities; older releases fall back to NetworkInfo.isConnected.
 */
package app.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.velbevel.devplayer.activities.AppActivity

object NetworkUtils {

    /**
     * Checks if the device has an active network connection.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager =
                AppActivity.AppContextHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                        as ConnectivityManager

        // A single match is enough: the internet capability, validation, or a Wi-Fi, cellular,
        // Ethernet, VPN or Wi-Fi Aware transport. A Wi-Fi link without working internet therefore
        // still counts as connected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(network)
            // With no active network the capabilities are null and the result is false.
            caps?.let {
                it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ||
                        it.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
            } ?: false
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
    }
}
