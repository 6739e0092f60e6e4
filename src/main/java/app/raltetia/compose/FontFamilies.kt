package app.raltetia.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/** One family of these fonts; Compose picks among them by weight and style. */
internal fun List<Font>.toFontFamily(): FontFamily = FontFamily(this)
