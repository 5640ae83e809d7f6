package app.fileloader;

import androidx.activity.n_2;

import java.io.File;

import w2.w;

public final class FileResource implements w {
    public final Object file;

    public FileResource(File file) {
        n_2.j(file);
        this.file = file;
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final Class<File> c() {
        return (Class<File>) file.getClass();
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final void b() {
    }
}
