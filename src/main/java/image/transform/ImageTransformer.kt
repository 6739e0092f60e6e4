package image.transform

import android.graphics.Bitmap
import coil.size.Size

/**
 * The cache key should change whenever transform would produce a different bitmap.
 */
interface ImageTransformer {

    /**
     * Returns a unique key for caching this transformation.
     */
    fun getCacheKey(): String

    /**
     * Applies the transformation to the given bitmap for the given size.
     */
    suspend fun transform(input: Bitmap, size: Size): Bitmap
}
