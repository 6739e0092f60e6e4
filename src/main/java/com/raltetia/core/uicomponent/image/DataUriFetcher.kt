/*
 * Composition local that supplies the Coil ImageLoader; reading it without a provider throws.
 */
package com.raltetia.core.uicomponent.image

import androidx.compose.runtime.compositionLocalOf
import coil.ImageLoader

val LocalRoktImageLoader = compositionLocalOf<ImageLoader> { error("Coil ImageLoader not found") }
