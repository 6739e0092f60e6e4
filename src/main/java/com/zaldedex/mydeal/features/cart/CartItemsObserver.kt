/*
 * Listens for card changes, refreshes the cards and passes the first changed card, wrapped as an
 * ImageCardItem, to the cart fragment's view model.
 */
package com.zaldedex.mydeal.features.cart

import android.content.Context
import com.moengage.cards.core.listener.CardsChangedListener
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.CardsResult
import app.product.vo.ImageCardItem

class CartItemsObserver(
    private val context: Context,
    private val fragment: CartFragment
): CardsChangedListener {
    override fun onCardsChanged(cart: CardsResult?) {
        cart?.let { backgroundImage ->
            val cards = backgroundImage.cards
            // A null or empty card list leaves the view model untouched, so item.first() below
            // always has at least one card.
            if (cards != null && cards.isNotEmpty()) {
                MoECardHelper.refreshCards(context)
                val item = cards.map { ImageCardItem(it) }
                // Only the first card is passed on to the cart
                (fragment.viewModel as CartViewModel).updateCardVO(item.first())
            }
        }
    }
}
