package app.cache.interceptor

import localdata.LocalDataSource
import okio.Buffer
import okhttp3.Interceptor
import okhttp3.Response
/**
 * Interceptor that copies the response body's buffered bytes into a separate buffer.
 *
 * @param localSource local data source
 */
class CacheInterceptor(
    private val localSource: LocalDataSource,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val buffer = Buffer()
        var resultBody = response

        response.body?.source()?.let { source ->
            // Copy the bytes already buffered by the source without consuming them.
            source.buffer.copyTo(buffer)
        }

        // The response is returned exactly as the chain produced it; the copy into buffer leaves
        // its body unchanged.
        return resultBody
    }
}
