/*
 * Wraps an okio file system so that opening a sink first creates any absent ancestor directories
 * through the wrapped delegate.
 */
package app.cache

import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Sink

class DirectoryCreatingFileSystem(delegate: FileSystem) : ForwardingFileSystem(delegate) {

    // Creates the missing parent directories, outermost first, before opening the sink.
    override fun sink(file: Path, mustCreate: Boolean): Sink {
        var parent: Path? = file.parent
        val delegate = this.delegate
        if (parent != null) {
            val directories = ArrayDeque<Path>()
            // Stops at the first existing ancestor, so for a/b/c.txt with only a present the deque
            // holds just a/b.
            while (parent != null && !exists(parent)) {
                // Prepending while climbing puts outer directories first.
                directories.addFirst(parent)
                parent = parent.parent
            }
            for (directory in directories) delegate.createDirectory(directory)
        }
        return delegate.sink(file, mustCreate)
    }
}
