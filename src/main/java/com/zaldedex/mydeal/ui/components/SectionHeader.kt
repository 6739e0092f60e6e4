/*
 * Lays out a section title that fills the free width, optionally followed by a clickable secondary
 * label that defaults to the see-all string, and optionally a divider below the row.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zaldedex.mydeal.R
import app.theme.TypographyProvider

@Composable
fun SectionHeader(
    headerText: String,
    modifier: Modifier = Modifier,
    secondaryText: String = stringResource(id = R.string.see_all),
    showSecondaryText: Boolean = false,
    onClick: (() -> Unit)? = null,
    showDivider: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) takes all leftover space, which pushes the secondary text to the end of the
        // row.
        Text(
            text = headerText,
            modifier = Modifier.weight(1f),
            style = TypographyProvider.getTypography().titleSemiBold,
        )

        if (showSecondaryText) {
            // The label stays clickable even when onClick is null, and a tap then does nothing.
            Text(
                text = secondaryText,
                modifier = Modifier
                    .clickable { onClick?.invoke() },
                style = TypographyProvider.getTypography().subHead,
                color = colorResource(id = R.color.see_all_text_color),
            )
        }
    }
    // Emitted after the Row, so it is placed in the caller's layout as a sibling of the row, not
    // inside it.
    if (showDivider) HorizontalDivider()
}
