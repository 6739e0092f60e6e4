/*
 * Wraps an optional view as a no-argument callback that hands it to ViewUnmasker.unmask.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import analytics.ViewUnmasker
import android.view.View

private class UnmaskViewAction(
    private val view: View?,
) : Function0<Unit> {
    override fun invoke() {
        // With a null view, invoke returns without calling unmask.
        ViewUnmasker.unmask(view ?: return)
    }
}
