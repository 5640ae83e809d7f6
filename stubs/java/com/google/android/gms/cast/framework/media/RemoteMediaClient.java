// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. The media client of a connected Cast session (CastSession.getRemoteMediaClient()):
// it keeps the media the app hands to the receiver.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;

public class RemoteMediaClient {
    private MediaInfo mMediaInfo;

    public RemoteMediaClient() {
    }

    /** Plays [mediaInfo] on the receiver (the real one returns a PendingResult the app ignores). */
    public void load(MediaInfo mediaInfo, boolean autoplay, long playPosition) {
        mMediaInfo = mediaInfo;
    }

    /** The media loaded on the receiver, or null. */
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }
}
