package app.cache

import he.b0_2
import he.h0_2
import he.n_2
import he.v_2

class DirectoryCreatingFileSystem(delegate: v_2) : n_2(delegate) {

    // Creates the missing parent directories, outermost first, before opening the sink.
    override fun j(file: b0_2): h0_2 {
        var parent: b0_2? = file.b()
        val delegate = b
        if (parent != null) {
            val directories = ArrayDeque<b0_2>()
            while (parent != null && !e(parent)) {
                directories.addFirst(parent)
                parent = parent.b()
            }
            for (directory in directories) delegate.c(directory)
        }
        return delegate.j(file)
    }
}
