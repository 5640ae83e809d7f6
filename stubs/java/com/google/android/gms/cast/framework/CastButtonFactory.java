// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. No Cast device here: setting up the route button does nothing.
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    private CastButtonFactory() {
    }

    public static void setUpMediaRouteButton(Context context, MediaRouteButton mediaRouteButton) {
    }
}
