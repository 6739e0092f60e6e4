/*
 * Draws a clickable Material 3 button inside AppTheme, with an orange label in the app's button
 * typography.
 */
package com.zaldedex.mydeal.ui.components.button

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import app.theme.ColorPalette
import app.theme.TypographyProvider
import colors.ButtonColorDefaults
import com.zaldedex.module.common.ui.theme.AppTheme

/**
 * The caller's modifier goes to the Button, but testTag goes only to the inner Text, so tests find
 * the label node rather than the button itself.
 */
@Composable
fun MyDealButtonText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = TextUnit.Unspecified,
    testTag: String = "id_button_text",
    onClick: () -> Unit
) {
    AppTheme {
        val buttonColorPrimaryColorPalette = ButtonColorDefaults.buttonColorPrimary()
        Button(
            onClick = onClick,
            modifier = modifier,
            colors = buttonColorPrimaryColorPalette,
        ) {
            // With fontSize left as TextUnit.Unspecified, the label keeps the size from the button
            // typography style; any explicit value overrides it.
            Text(
                text = text,
                color = ColorPalette.orange,
                style = TypographyProvider.getTypography().button,
                fontSize = fontSize,
                modifier = Modifier.testTag(testTag)
            )
        }
    }
}
