/*
 * Formats a cart item as a line for the error box by filling the item-quantity string resource
 * with the quantity as text and the item's mainDeal.
 */
package com.zaldedex.mydeal.features.shipping_address

import android.content.Context
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.mydeal.R

internal class ErrorBoxDetails(
    private val context: Context,
) : Function1<CartItem, CharSequence> {

    override fun invoke(item: CartItem): CharSequence =
        context.resources.getString(
            R.string.format_item_qty,
            item.qty.toString(),
            item.mainDeal,
        )
}
