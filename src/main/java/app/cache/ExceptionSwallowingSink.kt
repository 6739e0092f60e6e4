/*
 * Wraps a Sink so that an IOException from write, flush or close goes to a callback instead of
 * being thrown. After the first failure, writes drop their bytes instead of passing them on.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class ExceptionSwallowingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
) : ForwardingSink(delegate) {
    private var hasFailed: Boolean = false

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        // Skipping consumes the bytes, so callers see the write as done: after a failure, a
        // 100-byte write empties 100 bytes from source and returns normally.
        if (hasFailed) {
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasFailed = true
            onException(e)
        }
    }
}
