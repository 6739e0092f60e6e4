/*
 * Draws a divider, a 16-unit spacer and a padded row of filter and sort buttons, labelled with the
 * display titles of the selected rating and sort in the current review state. A button click
 * launches a coroutine in the captured scope that calls o() on that button's own SheetState. The
 * matching boolean state is set true only from that job's completion handler. The filter button
 * pairs sheetState with sortSheetVisible, and the sort button pairs sortSheetVisible2 with
 * sortSheetVisible3.
 */
package com.zaldedex.mydeal.features.productreviews

import state.AddressDefaultsState
import state.MutableBooleanState
import X0.h_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.material3.DividerKt
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import functions.ComposableFunction3
import productreviews.ProductReviewsUiState
import si.B_2
import si.launch
import z.b_2

/**
 * Captures the review state, coroutine scope and the two sheet-and-flag pairs so the composable
 * body can reach them each time it renders.
 */
internal class ProductReviewsFilterSheetItem(
    private val reviewState: AddressDefaultsState<ProductReviewsUiState>,
    private val scope: B_2,
    private val sheetState: SheetState,
    private val sortSheetVisible: MutableBooleanState<Boolean>,
    private val sortSheetVisible2: SheetState,
    private val sortSheetVisible3: MutableBooleanState<Boolean>
) : ComposableFunction3<b_2, Composer, Int, Unit> {
    override fun invoke(
        p1: b_2,
        p2: Composer,
        p3: Int
    ) {
        this.renderSheetContent(p1, p2, p3)
    }

    private fun renderSheetContent(item: b_2, composer: Composer, changed: Int) {
        // Render unless the inputs are unchanged and the composer may skip this group.
        if ((changed and 81) != 16 || !composer.skipping) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -905734026,
                    changed,
                    -1,
                    "com.zaldedex.mydeal.features.productreviews.ProductReviewsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductReviewsScreen.kt:425)"
                )
            }

            DividerKt.b(
                null,
                0.0f,
                0L,
                composer,
                0,
                7
            )
            SpacerKt.Spacer(
                SizeKt.q(Modifier, h_2.u(16f)),
                composer,
                6
            )
            // Both button titles are read through readReviewState on each render rather than
            // stored, so they follow whatever the review state holds at that moment.
            ProductReviewsFilterButtons(
                PaddingKt.k(
                    Modifier,
                    h_2.u(16f),
                    0.0f,
                    2,
                    null
                ),
                readReviewState(reviewState).selectedRating.getDisplayTitle(),
                readReviewState(reviewState).selectedSort.getDisplayTitle(),
                {
                    // The flag is set inside invokeOnCompletion, so it turns true only after the
                    // launched block ends, not at the moment of the click.
                    scope.launch { sheetState.o() }
                        .invokeOnCompletion { setFilterSheetShown(sortSheetVisible, true) }
                },
                {
                    scope.launch { sortSheetVisible2.o() }
                        .invokeOnCompletion { setSortSheetShown(sortSheetVisible3, true) }
                },
                composer,
                6
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // On this path the inputs are unchanged, so the composer keeps this group's previous
            // output instead of running the body again.
            composer.skipToGroupEnd()
        }
    }
}
