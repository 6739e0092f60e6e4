/*
 * Wraps the byte array in a ByteBuffer backed by the same array, without copying.
 */
package app.fetch

import coil.request.Options
import java.nio.ByteBuffer

class ByteArrayFetcher : Fetcher<ByteArray, ByteBuffer> {

    override fun fetch(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
