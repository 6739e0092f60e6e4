/*
 * Listens for card changes and, when at least one card arrives, refreshes the cards and gives them
 * to the fragment's controller as image card items.
 */
package com.zaldedex.mydeal.features.productdetails

import android.content.Context
import app.product.vo.ImageCardItem
import com.moengage.cards.core.listener.CardsChangedListener
import com.moengage.cards.core.model.CardsResult
import com.moengage.cards.core.MoECardHelper

internal class CardListCallback(
    private val context: Context,
    private val fragment: ProductDetailsFragment,
) : CardsChangedListener {
    override fun onCardsChanged(result: CardsResult?) {
        // A null result, a null card list or an empty list leaves the controller's cards as they
        // were.
        result?.cards?.takeIf { it.isNotEmpty() }?.let {
            MoECardHelper.refreshCards(context)
            fragment.controller.setCardList(it.map { card ->
                ImageCardItem(
                    card
                )
            })
        }
    }
}
