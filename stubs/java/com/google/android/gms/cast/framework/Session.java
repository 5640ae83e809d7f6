// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. A session with a receiver device; none is ever made here.
package com.google.android.gms.cast.framework;

public abstract class Session {
    protected Session() {
    }

    /** No receiver device here, so never connected. */
    public boolean isConnected() {
        return false;
    }
}
