/*
 * Sizing works through recomposition. Two remembered states, the current size and a draw flag, are
 * updated from onTextLayout, and each size change lays the text out again until the draw flag is
 * set.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.ui.models.FontSizeRange

/**
 * Text that starts at the range's largest size and steps down until it fits its bounds and lines,
 * stopping at the smallest size; nothing is drawn until the size is settled.
 */
@Composable
fun AutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    // Keyed on text and range, so a new text or range restarts from the maximum size and hides the
    // text again.
    var fontSize by remember(text, fontSizeRange) { mutableStateOf(fontSizeRange.max) }
    var readyToDraw by remember(text, fontSizeRange) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = overflow,
        maxLines = maxLines,
        softWrap = true,
        style = style,
        onTextLayout = { result ->
            if (!readyToDraw && result.hasVisualOverflow) {
                // Example: with max 20 sp, step 2 and min 14, overflowing layouts try 20, 18, 16
                // and 14. At 14 the next value, 12, is below min, so the text is drawn at 14 even
                // if it still overflows.
                val smaller = (fontSize.value - fontSizeRange.step.value).sp
                if (smaller >= fontSizeRange.min) fontSize = smaller else readyToDraw = true
            } else {
                // Once the text is drawn, later overflow is ignored, so a width change on the same
                // text keeps the settled size.
                readyToDraw = true
            }
        },
    )
}
