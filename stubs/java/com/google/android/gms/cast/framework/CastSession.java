// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. A session with the stand-in device, connected once started.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public class CastSession extends Session {
    static final String DEVICE_NAME = "Living Room TV";

    private final RemoteMediaClient mRemoteMediaClient = new RemoteMediaClient();

    CastSession() {
        // Connected at once, unlike the library, where connecting is asynchronous.
        mConnected = true;
    }

    /** The client for the receiver's media; null while not connected, as in the real API. */
    public RemoteMediaClient getRemoteMediaClient() {
        return isConnected() ? mRemoteMediaClient : null;
    }
}
