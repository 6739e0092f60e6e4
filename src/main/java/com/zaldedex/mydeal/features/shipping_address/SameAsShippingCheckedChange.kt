/*
 * Forwards the same-as-shipping checkbox state to the view model, and invoking it as a function
 * does the same as calling onCheckedChanged.
 */
package com.zaldedex.mydeal.features.shipping_address

internal class SameAsShippingCheckedChange(
    private val viewModel: ConfirmOrderAddressViewModel,
) : Function1<Boolean, Unit> {

    fun onCheckedChanged(isChecked: Boolean) {
        viewModel.setSameWithShippingAddressChecked(checked = isChecked)
    }

    override fun invoke(isChecked: Boolean) {
        onCheckedChanged(isChecked)
    }
}
