/*
 * Wraps a sink so I/O failures go to onError instead of being thrown; after the first failure,
 * writes discard their bytes and flush and close do nothing.
 */
package app.cache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

class FaultHidingSink(
	delegate: Sink,
	val onError: (IOException) -> Unit
) : ForwardingSink(delegate) {

	/** Set when a problem occurs writing to the file. */
	var failed = false

	override fun write(source: Buffer, l1: Long) {
		// Skipping still consumes the bytes, so the caller's buffer drains as if they were
		// written.
		if (failed) return source.skip(l1)
		try {
			super.write(source, l1)
		} catch (e: IOException) {
			failed = true
			onError(e)
		}
	}

	override fun close() {
		if (failed) return
		try {
			super.close()
		} catch (e: IOException) {
			failed = true
			onError(e)
		}
	}

	override fun flush() {
		if (failed) return
		try {
			super.flush()
		} catch (e: IOException) {
			failed = true
			onError(e)
		}
	}
}
