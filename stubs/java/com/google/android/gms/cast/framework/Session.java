// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. A session with a receiver device (the stand-in device of CastButtonFactory).
package com.google.android.gms.cast.framework;

public abstract class Session {
    boolean mConnected;

    protected Session() {
    }

    public boolean isConnected() {
        return mConnected;
    }
}
