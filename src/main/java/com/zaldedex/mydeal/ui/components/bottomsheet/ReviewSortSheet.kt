/*
 * Shows a modal bottom sheet for choosing the sort order of reviews: a header with a title and a
 * cancel action, then three radio rows whose titles come from a string array. The highlighted row
 * is kept in local state, seeded once from the caller's initial choice. Each tap updates that
 * state and then reports the chosen option upward. Dismissing or cancelling only calls back to the
 * caller, which must decide whether to hide the sheet.
 */
package com.zaldedex.mydeal.ui.components.bottomsheet

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.RadioSelectionItem
import app.ui.models.RadioOption
import app.theme.ColorPalette
import app.theme.TypographyProvider

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReviewSortSheet(
    sheetState: SheetState,
    index: Int,
    initialSelection: Int,
    onDismissRequest: () -> Unit,
    onCancelClicked: () -> Unit,
    onOptionSelected: (RadioOption) -> Unit,
) {
    // Keyed on nothing, so initialSelection is read only on first composition: if it starts at 1
    // and the caller later passes 2, row 1 stays checked until the sheet leaves composition.
    var selected by remember { mutableIntStateOf(initialSelection) }

    // Converted value is not used.
    with(LocalDensity.current) { index.toDp() }

    // A swipe-down or scrim tap calls onDismissRequest; the sheet never hides itself here, so the
    // caller must act on these callbacks.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
        shape = RoundedCornerShape(0.dp)
    ) {
        // ---- HEADER ----
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.paleGrey),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            // The weight lets the title take the leftover width, which pushes the cancel text to
            // the right edge.
            Text(
                text = stringResource(R.string.sort_by),
                style = TypographyProvider.getTypography().titleMedium,
                color = ColorPalette.charcoal,
                modifier = Modifier.weight(1f)
                    .padding(horizontal = 16.dp, vertical = 14.dp)
            )

            // ---- CANCEL ----
            Text(
                text = stringResource(R.string.cancel),
                style = TypographyProvider.getTypography().labelLarge,
                color = ColorPalette.orange,
                modifier =
                    Modifier
                        .padding(horizontal = 16.dp, vertical = 14.dp)
                        .clickable { onCancelClicked() }
                        .testTag("id_selector_button_cancel")
            )
        }

        // ---- LIST ----
        Column(
            modifier = Modifier.padding(start = 20.dp)
        ) {
            // The array needs at least three entries, or list[i] throws for the missing index.
            val list = stringArrayResource(R.array.review_sort_items)

            // The count is fixed at three rather than taken from list.size, so any extra array
            // entries are never shown.
            for (i in 0 until 3) {

                // The local state is set before the caller is told, so the chosen row shows as
                // checked at once even if the caller never changes initialSelection.
                RadioSelectionItem(
                    ratingSelection = RadioOption(
                        index = i,
                        displayTitle = list[i],
                        selected = (selected == i)
                    ),
                    testTagPrefix = "id_selector_sort_",
                    onOptionSelected = {
                        selected = it.index
                        onOptionSelected(it)
                    }
                )

                // Dividers go only between rows: with three rows, one follows row 0 and one
                // follows row 1, giving two.
                if (i < 2) {
                    HorizontalDivider(
                        modifier = Modifier.background(ColorPalette.lightGrey)
                    )
                }
            }
        }
    }
}
