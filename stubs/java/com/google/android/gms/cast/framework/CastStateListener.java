// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. Listener given to CastContext.addCastStateListener (no device here, so
// the stand-in never calls it).
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int newState);
}
