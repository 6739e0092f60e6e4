/*
 * Formats up to eight typed digits as a date in a Compose text field, and maps cursor offsets
 * between the stored text and the shown text.
 */
package utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Shows the stored ddMMyyyy digits as dd/MM/yyyy; the stored value keeps no slashes.
 */
class DateVisualTransformation : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text.take(8)
        val shown = buildString {
            digits.forEachIndexed { i, c ->
                append(c)
                // A slash follows the 2nd and 4th digits only when more digits come after them, so
                // "1203" shows as "12/03" and "12" shows with no trailing slash.
                if ((i == 1 || i == 3) && i < digits.length - 1) append('/')
            }
        }
        val mapping = object : OffsetMapping {
            // Each slash before the offset adds one, so stored offset 5 in "12032024" maps to
            // 5+1+1=7, just after "12/03/2".
            override fun originalToTransformed(offset: Int): Int =
                (offset + (if (offset > 2) 1 else 0) + (if (offset > 4) 1 else 0)).coerceAtMost(shown.length)

            // The inverse takes off one for each slash passed, so shown offset 7 gives 7-1-1=5,
            // and the result is clamped to the stored length.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - (if (offset > 2) 1 else 0) - (if (offset > 5) 1 else 0)).coerceIn(0, digits.length)
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
