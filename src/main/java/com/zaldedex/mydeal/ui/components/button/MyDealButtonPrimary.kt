/*
 * Draws a filled button inside AppTheme with a white label and the same button_height minimum
 * height as the outlined variant.
 */
package com.zaldedex.mydeal.ui.components.button

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R
import app.theme.TypographyProvider

@Composable
fun MyDealButtonPrimary(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    testTag: String = "id_button_primary",
    onClick: () -> Unit
) {
    AppTheme {
        Button(
            onClick = onClick,
            modifier = modifier.defaultMinSize(minHeight = dimensionResource(R.dimen.button_height))
        ) {
            Text(
                text = text,
                modifier = Modifier.testTag(testTag),
                style = TypographyProvider.getTypography().button,
                fontSize = fontSize,
                color = Color.White
            )
        }
    }
}
