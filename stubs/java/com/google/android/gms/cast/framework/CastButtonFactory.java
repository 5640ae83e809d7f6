// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. One stand-in Cast device is on the network: the route button set up here opens
// the device chooser, and choosing the device starts a connected session on it.
package com.google.android.gms.cast.framework;

import android.app.AlertDialog;
import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
        // The library sets a route selector; this stub replaces the button's click listener
        // instead.
        mediaRouteButton.setOnClickListener(button -> new AlertDialog.Builder(button.getContext())
                .setTitle("Cast to")
                .setItems(new String[]{CastSession.DEVICE_NAME}, (dialog, which) ->
                        CastContext.getSharedInstance(context).startSession())
                .show());
    }
}
