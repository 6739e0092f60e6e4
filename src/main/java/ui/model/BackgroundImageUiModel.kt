/*
 * Holds a background image's source, its alignment in the box, and its scaling.
 */
package ui.model

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.Alignment
data class BackgroundImageUiModel(
    val url: ThemeColorUiModel,
    val position: Alignment,
    val scaleType: ContentScale,
)
