/*
 * Maps font style and weight strings to Compose FontStyle and FontWeight values.
 */
package app.raltetia.util

import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

internal fun parseFontStyle(fontStyle: String): FontStyle {
    return when (fontStyle.lowercase()) {
        "italic" -> FontStyle.Italic
        else -> FontStyle.Normal
    }
}

internal fun parseFontWeight(fontWeight: String): FontWeight {
    return try {
        // Weights are floored to the hundred below, e.g. "450" gives W400. Values from 0 to 199
        // give W100; negative values, values of 1000 or more, and non-numeric text that throws all
        // give W400.
        when (fontWeight.toInt()) {
            in 0 until 200 -> FontWeight.W100
            in 200 until 300 -> FontWeight.W200
            in 300 until 400 -> FontWeight.W300
            in 400 until 500 -> FontWeight.W400
            in 500 until 600 -> FontWeight.W500
            in 600 until 700 -> FontWeight.W600
            in 700 until 800 -> FontWeight.W700
            in 800 until 900 -> FontWeight.W800
            in 900 until 1000 -> FontWeight.W900
            else -> FontWeight.W400
        }
    } catch (e: Exception) {
        FontWeight.W400
    }
}
