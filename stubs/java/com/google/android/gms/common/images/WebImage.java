// Stand-in for com.google.android.gms.common.images.WebImage (play-services-base), which is not
// served by the Maven registry here: an image address with its size, as given.
package com.google.android.gms.common.images;

import android.net.Uri;

public final class WebImage {
    private final Uri mUrl;
    private final int mWidth;
    private final int mHeight;

    public WebImage(Uri url) {
        this(url, 0, 0);
    }

    public WebImage(Uri url, int width, int height) {
        mUrl = url;
        mWidth = width;
        mHeight = height;
    }
}
