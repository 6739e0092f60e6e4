package com.zaldedex.mydeal.features.productdetails

import android.content.Context
import app.product.vo.ImageCardItem
import cardlistener.CardsChangedListener
import cardmodel.CardsResult
import com.moengage.cards.core.MoECardHelper

internal class CardListCallback(
    private val context: Context,
    private val fragment: ProductDetailsFragment,
) : CardsChangedListener {
    override fun onCardsChanged(result: CardsResult?) {
        // A null result, a null list or an empty list leaves the shown cards untouched; otherwise
        // each card becomes an ImageCardItem.
        result?.cardList?.takeIf { it.isNotEmpty() }?.let {
            MoECardHelper.c(context)
            fragment.controller.setCardList(it.map { card ->
                ImageCardItem(
                    card
                )
            })
        }
    }
}
