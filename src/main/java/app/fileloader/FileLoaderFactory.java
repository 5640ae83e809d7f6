package app.fileloader;

import java.io.File;

import u2.g_2;
import u2.i_2;

import w2.w;

public final class FileLoaderFactory implements i_2 {
    @Override
    public final boolean a(Object file, g_2 options) {
        return true;
    }

    @Override
    public final w b(Object file, int width, int height, g_2 options) {
        return new FileResource((File) file);
    }
}
