/*
 * Passes the cart items attached to the current PO box error to onItems, or null when the UI state
 * holds no such error.
 */
package com.zaldedex.mydeal.features.shipping_address

import androidx.compose.runtime.State
import com.zaldedex.module.domain.features.checkout.CartItem

internal class ShippingBillingPoBoxItems(
    private val onItems: (items: List<CartItem>?) -> Unit,
    private val addressState: State<AddressScreenUiState>,
) : Function0<Unit> {

    override fun invoke() {
        onItems(
            addressState.value.poBoxError?.poPoxErrorCartItems,
        )
    }
}
