/*
 * Draws an outlined button inside AppTheme, with an optional leading icon and a text label, both
 * tinted orange from ColorPalette. The minimum height comes from the button_height dimension
 * resource and is added after the caller's modifier.
 */
package com.zaldedex.mydeal.ui.components.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun MyDealButtonOutlined(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    painter: Painter? = null,
    contentDescription: String? = null,
    fontSize: TextUnit = TextUnit.Unspecified
) {
    AppTheme {
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = dimensionResource(R.dimen.button_height))
        ) {
            // The icon is drawn only when a painter is passed, so contentDescription is used only
            // in that case.
            painter?.let {
                Icon(
                    painter = it,
                    contentDescription = contentDescription,
                    tint = ColorPalette.orange
                )
            }
            Text(
                text = text,
                style = TypographyProvider.getTypography().button,
                fontSize = fontSize,
                color = ColorPalette.orange
            )
        }
    }
}
