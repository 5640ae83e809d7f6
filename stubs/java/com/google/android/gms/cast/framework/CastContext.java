// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. One stand-in device (see CastButtonFactory): its SessionManager has a session
// once the user chose the device. Only the members the app uses, with the real library's names and signatures.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext sInstance;

    private final SessionManager mSessionManager = new SessionManager();
    private final List<CastStateListener> mCastStateListeners = new ArrayList<>();

    private CastContext() {
    }

    /** The shared instance, created on the first call. */
    public static CastContext getSharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CastContext();
        }
        return sInstance;
    }

    /** The shared instance if getSharedInstance(Context) has created it, else null (as the real API). */
    public static CastContext getSharedInstance() {
        return sInstance;
    }

    public SessionManager getSessionManager() {
        return mSessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        if (listener != null && !mCastStateListeners.contains(listener)) {
            mCastStateListeners.add(listener);
        }
    }

    public void removeCastStateListener(CastStateListener listener) {
        mCastStateListeners.remove(listener);
    }

    /** The device was chosen: a connected session starts (CastState.CONNECTED = 4). */
    void startSession() {
        mSessionManager.startSession();
        for (CastStateListener listener : new ArrayList<>(mCastStateListeners)) {
            listener.onCastStateChanged(4);
        }
    }
}
