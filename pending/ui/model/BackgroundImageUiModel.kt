package ui.model

import D0.e_2
import app.layout.c_2

/**
 * The url is typed as ThemeColorUiModel, not as a plain String.
 */
data class BackgroundImageUiModel(
    val url: ThemeColorUiModel,
    val position: c_2,
    val scaleType: e_2,
)
