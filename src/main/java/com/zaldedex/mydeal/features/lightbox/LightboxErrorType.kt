package com.zaldedex.mydeal.features.lightbox

/**
 * List of possible lightbox errors.
 */
enum class LightboxErrorType {
    ERROR_LOAD_INITIAL_IMAGES,     // failed to load the initial set of images
    ERROR_LOAD_MORE_IMAGES         // failed to load more images
}
