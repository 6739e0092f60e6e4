package app.imageloader

import android.content.Context
import coil.ImageLoader

/**
 * A factory interface for creating image loader.
 */
internal interface ImageLoaderFactory {
    /**
     * Creates a new [ImageLoader].
     *
     * @param context the application context.
     */
    fun createImageLoader(context: Context): ImageLoader
}
