// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. The media client of a connected Cast session (CastSession.getRemoteMediaClient());
// no session exists here, so it only takes the media the app hands to a receiver.
package com.google.android.gms.cast.framework.media;

public class RemoteMediaClient {
    RemoteMediaClient() {
    }

    /** Plays [mediaInfo] on the receiver (the real one returns a PendingResult the app ignores). */
    public void load(com.google.android.gms.cast.MediaInfo mediaInfo, boolean autoplay, long playPosition) {
    }
}
