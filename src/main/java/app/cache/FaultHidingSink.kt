package app.cache

import he.h0_2
import he.o_2
import java.io.IOException

class FaultHidingSink(
	delegate: h0_2,
	val onError: (IOException) -> Unit
) : o_2(delegate) {

	/** Set when a problem occurs writing to the file. */
	var failed = false

	override fun Q(source: he.e_2, l1: Long) {
		if (failed) return source.skip(l1)
		try {
			super.Q(source, l1)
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
