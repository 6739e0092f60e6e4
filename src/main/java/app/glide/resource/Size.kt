@file:OptIn(com.bumptech.glide.integration.ktx.InternalGlideApi::class)

package app.glide.resource

import com.bumptech.glide.integration.ktx.isValidGlideDimension

data class Size(
    val width: Int,
    val height: Int
) {
    init {
        // Each dimension must pass isValidGlideDimension(), or require throws IllegalArgumentException.
        require(width.isValidGlideDimension())
        require(height.isValidGlideDimension())
    }
}
