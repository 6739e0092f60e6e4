/*
 * Renders a tappable text label; clickable is applied before padding, so the 16dp padding on every
 * side is part of the touch area.
 */
package com.zaldedex.mydeal.features.home.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider

@Composable
fun NavSliderItem(
    text: String,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TypographyProvider.getTypography().bodyLarge,
    onClick: (() -> Unit)? = null,
) {
    // With a null onClick the label still takes taps and shows click feedback, but nothing runs.
    Text(
        text = text,
        modifier = modifier
            .clickable { onClick?.invoke() }
            .padding(16.dp),
        style = textStyle,
    )
}
