// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. A Cast session; none is ever made here (no device).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    CastSession() {
    }

    /** The client for the receiver's media; null while not connected, as in the real API. */
    public RemoteMediaClient getRemoteMediaClient() {
        return null;
    }
}
