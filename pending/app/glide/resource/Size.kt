package app.glide.resource

import com.bumptech.glide.integration.ktx.c

data class Size(
    val width: Int,
    val height: Int
) {
    init {
        // Each dimension must pass c(), or require throws IllegalArgumentException.
        require(width.c())
        require(height.c())
    }
}
