// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. The current session is the one started with the stand-in device (none
// before the user chooses it); listeners hear it start.
package com.google.android.gms.cast.framework;

import java.util.ArrayList;
import java.util.List;

public class SessionManager {
    private final List<SessionManagerListener<?>> mListeners = new ArrayList<>();

    SessionManager() {
    }

    private CastSession mSession;

    public Session getCurrentSession() {
        return mSession;
    }

    public CastSession getCurrentCastSession() {
        return mSession;
    }

    /** Leaves the device (the real API's; the receiver stops playing when [stopCasting]). */
    @SuppressWarnings("unchecked")
    public void endCurrentSession(boolean stopCasting) {
        CastSession session = mSession;
        if (session == null) return;
        mSession = null;
        session.mConnected = false;
        for (SessionManagerListener<?> listener : new ArrayList<>(mListeners)) {
            ((SessionManagerListener<Session>) listener).onSessionEnded(session, 0);
        }
    }

    @SuppressWarnings("unchecked")
    void startSession() {
        mSession = new CastSession();
        for (SessionManagerListener<?> listener : new ArrayList<>(mListeners)) {
            ((SessionManagerListener<Session>) listener).onSessionStarting(mSession);
            ((SessionManagerListener<Session>) listener).onSessionStarted(mSession, "stand-in-session");
        }
    }

    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
        mListeners.remove(listener);
    }
}
