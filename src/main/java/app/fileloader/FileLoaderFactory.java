/*
 * Glide decoder that accepts every input and wraps it, cast to a File, in a FileResource; the
 * requested width, height and options play no part in the result.
 */
package app.fileloader;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

public final class FileLoaderFactory implements ResourceDecoder {
    @Override
    public final boolean handles(Object file, Options options) {
        return true;
    }

    @Override
    public final Resource decode(Object file, int width, int height, Options options) {
        return new FileResource((File) file);
    }
}
