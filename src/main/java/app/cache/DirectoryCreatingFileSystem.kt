package app.cache

import okio.FileSystem as v_2
import okio.ForwardingFileSystem as n_2
import okio.Path as b0_2
import okio.Sink as h0_2

class DirectoryCreatingFileSystem(delegate: v_2) : n_2(delegate) {

    // Creates the missing parent directories, outermost first, before opening the sink.
    override fun sink(file: b0_2, mustCreate: Boolean): h0_2 {
        var parent: b0_2? = file.parent
        val delegate = this.delegate
        if (parent != null) {
            val directories = ArrayDeque<b0_2>()
            while (parent != null && !exists(parent)) {
                directories.addFirst(parent)
                parent = parent.parent
            }
            for (directory in directories) delegate.createDirectory(directory)
        }
        return delegate.sink(file, mustCreate)
    }
}
