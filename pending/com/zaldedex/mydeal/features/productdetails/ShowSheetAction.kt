/*
 * Runs a sheet state call in a coroutine, clears the view model's variant sheet flag when it ends,
 * and hides the keyboard.
 */
package com.zaldedex.mydeal.features.productdetails

import android.view.View
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import util.hideKeyboard

internal class ShowSheetAction(
    private val scope: CoroutineScope,
    private val view: View,
    private val sheetState: SheetState,
    private val fragment: ProductDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        // The completion handler runs whichever way the coroutine ends, including cancellation, so
        // the flag is cleared.
        scope.launch {
            sheetState.j()
        }.invokeOnCompletion {
            (fragment.viewModel as ProductDetailsViewModel).setVariantSheetVisible(false)
        }
        view.hideKeyboard()
    }
}
