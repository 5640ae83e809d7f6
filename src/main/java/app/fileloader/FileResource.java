/*
 * Wraps a non-null File as a Glide Resource that hands back that same object and needs no cleanup.
 */
package app.fileloader;

import com.bumptech.glide.util.Preconditions;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final Class<File> getResourceClass() {
        // Reports the stored object's runtime class, cast to Class<File>.
        return (Class<File>) file.getClass();
    }

    @Override
    public final int getSize() {
        // A fixed size of one, whatever the file's length.
        return 1;
    }

    @Override
    public final void recycle() {
    }
}
