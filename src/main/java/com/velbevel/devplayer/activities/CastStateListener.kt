package com.velbevel.devplayer.activities

/** Cast state of the dashboard: the cast button is shown while a cast device is on the network. */
class CastStateListener(
    val type: Int,
    val activity: DashboardActivity
) : com.google.android.gms.cast.framework.CastStateListener {
    override fun onCastStateChanged(newState: Int) {
        when (type) {
            0 -> {
                // CastState.NO_DEVICES_AVAILABLE = 1
                activity.mediaRouteButton?.visibility =
                    if (newState == 1) android.view.View.GONE else android.view.View.VISIBLE
            }
        }
    }
}
