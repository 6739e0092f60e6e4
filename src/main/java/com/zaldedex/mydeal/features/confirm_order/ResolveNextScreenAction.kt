/*
 * When clicked, asks the view model to choose the next screen from the fragment's checkout, read
 * each time it fires.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ResolveNextScreenAction(
    private val fragment: ConfirmOrderFragment,
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel as ConfirmOrderViewModel
        viewModel.resolveNextScreen(ConfirmOrderFragment.getCheckoutOf(fragment))
    }
}
