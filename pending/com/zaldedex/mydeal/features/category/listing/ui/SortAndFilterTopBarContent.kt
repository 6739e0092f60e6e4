/*
 * Draws the sort-and-filter top bar as a callable object: invoke() shows a centered app bar with a
 * back icon and, only when showClearAction is true, a clear action. The caller owns the two price
 * text inputs and the checkbox map, which other helpers in this package share, and this class
 * touches the inputs only through readFromPriceInput, writeFromPriceInput and the matching
 * to-price helpers. Back calls onBack first and then puts the inputs back to the applied range.
 * Clear empties both inputs and unchecks every option before calling onClear, so onClear runs
 * against the reset state.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider
import java.math.BigDecimal
import java.util.HashMap

/**
 * unboundedMaxPrice marks the top of the range: an applied max equal to it is shown as an empty
 * to-price box, just as a null or zero applied min is shown as an empty from-price box.
 */
internal class SortAndFilterTopBarContent(
    private val onBack: () -> Unit,
    private val appliedMinPrice: BigDecimal?,
    private val appliedMaxPrice: BigDecimal?,
    private val unboundedMaxPrice: BigDecimal,
    private val fromPriceInput: MutableState<String>,
    private val toPriceInput: MutableState<String>,
    private val showClearAction: Boolean,
    private val checkedListState: HashMap<String, Boolean>,
    private val onClear: () -> Unit,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        CenterAlignedTopAppBar(
            modifier = Modifier.padding(horizontal = 16.dp),
            title = `ComposableSingletons$SortAndFilterScreenKt`.sortTitleLambda,
            navigationIcon = {
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = stringResource(R.string.ic_back_description),
                    modifier = Modifier.clickable(
                        onClick = {
                            onBack()

                            // Restore the price inputs to the currently applied range
                            val resetFrom = appliedMinPrice
                                ?.takeIf { it != BigDecimal.ZERO }
                                ?.toString()
                                .orEmpty()
                            val resetTo = appliedMaxPrice
                                ?.takeIf { it != unboundedMaxPrice }
                                ?.toString()
                                .orEmpty()

                            if (readFromPriceInput(fromPriceInput) != resetFrom) {
                                // A field is written only when its text differs from the reset
                                // value, so a field already showing that value is left as it is.
                                // For example, an applied range of 50 to unboundedMaxPrice gives
                                // resetFrom "50" and resetTo "". A typed "80" in the from box is
                                // then replaced by "50", and the to box is emptied.
                                writeFromPriceInput(fromPriceInput, resetFrom)
                            }
                            if (readToPriceInput(toPriceInput) != resetTo) {
                                writeToPriceInput(toPriceInput, resetTo)
                            }
                        }
                    ),
                    tint = ColorPalette.iconTint()
                )
            },
            actions = {
                if (!showClearAction) return@CenterAlignedTopAppBar

                Text(
                    text = stringResource(R.string.action_clear),
                    modifier = Modifier
                        .clickable(
                            onClick = {
                                writeFromPriceInput(fromPriceInput, "")
                                writeToPriceInput(toPriceInput, "")
                                checkedListState.entries.forEach {
                                    // Each assignment is to a key that already exists, so it does
                                    // not change the map's structure and does not throw
                                    // ConcurrentModificationException during the entries loop. An
                                    // empty map leaves nothing to uncheck.
                                    checkedListState[it.key] = false
                                }
                                onClear()
                            }
                        ),
                    color = ColorPalette.actionColor(),
                    style = TypographyProvider.getTypography().actionLabel()
                )
            }
        )
    }
}
