// Stand-in for the Google Cast framework (play-services-cast-framework), which is not served by the
// Maven registry here. The media client of a connected Cast session (CastSession.getRemoteMediaClient());
// the app only passes it on, and no session exists here, so no members.
package com.google.android.gms.cast.framework.media;

public class RemoteMediaClient {
    RemoteMediaClient() {
    }
}
