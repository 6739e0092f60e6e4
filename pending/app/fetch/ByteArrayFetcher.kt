package app.fetch

import request.Options2
import java.nio.ByteBuffer

class ByteArrayFetcher : Fetcher<ByteArray, ByteBuffer> {

    /**
     * The buffer wraps the array without copying, so later writes to data show through.
     */
    override fun fetch(data: ByteArray, options: Options2) = ByteBuffer.wrap(data)
}
