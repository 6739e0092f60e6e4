/*
 * A suspending effect that sets the address form's scroll position and focus from the current UI
 * state. A PO box error takes priority: the form scrolls to the top and the keyboard is hidden.
 * Otherwise, a pending go-to-bottom request scrolls to the end, is reset through the view model,
 * and focuses the given field.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.checkout.address.CheckoutAddressUiAction
import textfield.BaseTextFieldState

internal class ShippingBillingScrollEffect(
    private val scrollState: ScrollState,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ConfirmOrderAddressViewModel,
    private val focusState: BaseTextFieldState,
    private val addressState: State<AddressScreenUiState>,
    private val formState: State<CheckoutAddressUiAction>,
) {
    suspend operator fun invoke() {
        if (addressState.value.poBoxError == null) {
            if (formState.value.goToBottom) {
                // scrollTo suspends until the scroll completes, so the reset and the focus request
                // run only after the form reaches the bottom.
                scrollState.scrollTo(scrollState.maxValue)
                viewModel.resetGoToBottom()
                focusState.focusRequester.requestFocus()
            }
        } else {
            scrollState.scrollTo(0)
            keyboardController?.hide()
        }
    }
}
