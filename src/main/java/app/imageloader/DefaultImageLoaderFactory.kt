/*
 * Builds a Coil ImageLoader that reads SVG and inline data URI images, with disk caching turned
 * off.
 */
package app.imageloader

import android.content.Context
import android.net.Uri
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.CachePolicy

internal class DefaultImageLoaderFactory : ImageLoaderFactory {
    override fun createImageLoader(context: Context): ImageLoader {
        // SvgDecoder lets image/svg+xml payloads from DataUriFetcher be decoded.
        return ImageLoader.Builder(context).diskCachePolicy(CachePolicy.DISABLED)
            .components(
                ComponentRegistry.Builder()
                    .add(SvgDecoder.Factory())
                    .add(DataUriFetcher.DataUriFactory(), Uri::class.java)
                    .build()
            )
            .build()
    }
}
