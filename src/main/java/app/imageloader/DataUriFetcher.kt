/*
 * Lets Coil load images embedded in data URIs. DataUriFactory accepts a Uri only when its scheme
 * is "data" and its parsed MIME type is listed. DataUriFetcher then base64-decodes the payload and
 * returns the bytes as an in-memory source tagged with that MIME type.
 */
package app.imageloader

import android.net.Uri
import coil.ImageLoader
import coil.decode.DataSource
import coil.decode.ImageSource
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.request.Options
import java.io.ByteArrayInputStream
import okio.ByteString.Companion.decodeBase64
import okio.buffer
import okio.source

internal class DataUriFetcher(
        private val data: Uri,
        private val options: Options
) : Fetcher {
    companion object {
        /**
         * Matched exactly and case-sensitively, so "IMAGE/PNG" or a type carrying parameters is
         * rejected.
         */
        private val SUPPORTED_MIME_TYPES =
                arrayOf("image/png", "image/jpg", "image/jpeg", "image/svg+xml")
    }

    /**
     * Throws IllegalArgumentException if the text after the first comma fails base64 decoding.
     * Otherwise the bytes are wrapped in a buffered source with no metadata.
     */
    override suspend fun fetch(): FetchResult {
        // Everything after the first ',' is the base64 encoded image.
        val imageByteString = data.toString().substringAfter(',').decodeBase64()
            ?: throw IllegalArgumentException("Data URI payload is not valid base64")
        val memoryCache =
            ImageSource(
                ByteArrayInputStream(imageByteString?.toByteArray()).source().buffer(),
                options.context,
                null
            )

        return SourceResult(
            source = memoryCache,
            mimeType = DataUriHelper.getMimeType(data),
            dataSource = DataSource.MEMORY
        )
    }

    private object DataUriHelper {
        fun getMimeType(uri: Uri) = parseMimeType(uri)

        /* uri: data:[<mime type>][;charset=<charset>][;base64],<encoded data> */
        private fun parseMimeType(uri: Uri): String {
            val uriString = uri.toString()
            // For "data:image/png;base64,AAAA" this yields "image/png". Without any ';', as in
            // "data:image/png,AAAA", the whole rest of the string comes back and matches no
            // supported type.
            return uriString.substringAfter(':').substringBefore(';')
        }
    }

    /**
     * Returning null lets Coil try its other fetchers for that Uri.
     */
    class DataUriFactory : Fetcher.Factory<Uri> {
        override fun create(
                data: Uri,
                options: Options,
                imageLoader: ImageLoader
        ) = if (isDataUri(data)) DataUriFetcher(data, options) else null

        private fun isDataUri(data: Uri): Boolean {
            return data.scheme == "data" && isSupportedMimeType(DataUriHelper.getMimeType(data))
        }

        private fun isSupportedMimeType(mimeType: String) = mimeType in SUPPORTED_MIME_TYPES
    }
}
