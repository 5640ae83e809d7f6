// Stand-in for the Google Cast library (play-services-cast), which is not served by the Maven
// registry here. Holds the values and images it is given.
package com.google.android.gms.cast;

import com.google.android.gms.common.images.WebImage;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";

    private final int mMediaType;
    private final Bundle mBundle = new Bundle();
    private final List<WebImage> mImages = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        mMediaType = mediaType;
    }

    public void putString(String key, String value) {
        mBundle.putString(key, value);
    }

    public String getString(String key) {
        return mBundle.getString(key);
    }

    public void addImage(WebImage image) {
        mImages.add(image);
    }
}
