// Stand-in for ExoPlayer's Cronet extension (com.google.android.exoplayer2.ext.cronet,
// extension-cronet 2.19.1), which is not on the build's classpath. Like the real one on a device
// without a Cronet provider, it finds no engine, so callers fall back to DefaultHttpDataSource.
package com.google.android.exoplayer2.ext.cronet;

import android.content.Context;

import androidx.annotation.Nullable;

import org.chromium.net.CronetEngine;

public final class CronetUtil {

    private CronetUtil() {
    }

    @Nullable
    public static CronetEngine buildCronetEngine(Context context) {
        // Always null, even where the library would find an installed Cronet provider.
        return null;
    }
}
