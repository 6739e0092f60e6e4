/*
 * Draws one button, centred in a box sized by the caller's modifier and composed under AppTheme.
 * Its label defaults to the retry string resource and its font size shrinks to fit. A click is
 * passed straight to onClick with no state kept here.
 */
package com.zaldedex.mydeal.ui.components.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.AutoResizeText
import app.ui.models.FontSizeRange
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.TypographyProvider

@Composable
fun PhotoPageRetry(
        modifier: Modifier = Modifier,
        text: String = stringResource(id = R.string.retry),
        onClick: () -> Unit
) {
    // The Button and its label are composed inside AppTheme, so they take whatever theme values it
    // supplies.
    AppTheme {
        Box(
                modifier = modifier,
                contentAlignment = Alignment.TopStart
        ) {
            Button(
                    onClick = onClick,
                    modifier = Modifier.align(alignment = Alignment.Center)
            ) {
                // The label is kept to one line, with its font size bounded between 10.sp and
                // 14.sp. White is fixed here rather than taken from the theme.
                AutoResizeText(
                        text = text,
                        fontSizeRange = FontSizeRange(
                                min = 10.sp,
                                max = 14.sp
                        ),
                        color = Color.White,
                        maxLines = 1,
                        style = TypographyProvider.getTypography().button
                )
            }
        }
    }
}
