package app.raltetia.font

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/** One downloaded font file of a family, with the weight and style it draws. */
data class FontFile(
    val fileName: String,
    val weight: FontWeight,
    val style: FontStyle,
)
