/*
 * Handles a chosen postal suburb suggestion: records a calculate shipping action, asks the view
 * model for freight to that suburb, then hides the keyboard.
 */
package com.zaldedex.mydeal.features.productdetails

import android.view.View
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import util.hideKeyboard

internal class SuburbSelectionHandler(
    private val fragment: ProductDetailsFragment,
    private val view: View,
) : (PostalSuburbSuggestion) -> Unit {
    override fun invoke(value: PostalSuburbSuggestion) {
        (fragment.viewModel as ProductDetailsViewModel).trackAction("calculate shipping")
        (fragment.viewModel as ProductDetailsViewModel).calculateFreight(to = value)
        view.hideKeyboard()
    }
}
