/*
 * Draws one radio option row whose checked state comes from the option itself, while the selected
 * flag acts as an enabled switch. When selected is false, the row ignores taps, the radio button
 * is drawn disabled and the label turns light grey. Taps are handled by the row rather than the
 * button, and the row passes the option back through onOptionSelected for the caller to update
 * state.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.models.RadioOption
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun RadioSelectionItem(
    ratingSelection: RadioOption,
    selected: Boolean = true,
    testTagPrefix: String = "id_selector_",
    onOptionSelected: (RadioOption) -> Unit,
) {
    // The test tag combines the prefix and the option index, so index 2 with the default prefix
    // gives id_selector_index_2.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable {
                // Only an enabled row reports taps, and the callback receives the whole option
                // rather than just its index.
                if (selected) {
                    onOptionSelected(ratingSelection)
                }
            }
            .testTag("${testTagPrefix}index_${ratingSelection.index}"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null, so the button has no tap target of its own and the row's clickable
        // covers it; 14dp of vertical padding around the 24dp button makes the row about 52dp
        // tall.
        RadioButton(
            selected = ratingSelection.selected,
            onClick = null,
            modifier = Modifier
                .padding(start = 0.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
                .size(24.dp),
            enabled = selected,
            colors = RadioButtonDefaults.colors(
                unselectedColor = ColorPalette.grey,
                disabledUnselectedColor = ColorPalette.lightGrey,
            ),
        )
        Text(
            text = ratingSelection.displayTitle,
            color = if (selected) ColorPalette.charcoal else ColorPalette.lightGrey,
            style = TypographyProvider.getTypography().labelLarge,
        )
    }
}
