/*
 * Serves a local file to the IJK player through a read-only RandomAccessFile, with the size fixed
 * at construction; after close(), reads return -1.
 */
package render

import tv.danmaku.ijk.media.player.misc.IMediaDataSource
import java.io.File
import java.io.RandomAccessFile

/** Gives the IJK player the bytes of a local file. */
class FileMediaDataSource(file: File) : IMediaDataSource {

    private var file: RandomAccessFile? = RandomAccessFile(file, "r")
    private val fileSize: Long = file.length()

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        val source = file ?: return -1
        // Seeks only when the read isn't sequential.
        if (source.filePointer != position) source.seek(position)
        if (size == 0) return 0
        return source.read(buffer, offset, size)
    }

    override fun getSize(): Long = fileSize

    override fun close() {
        file?.close()
        file = null
    }
}
