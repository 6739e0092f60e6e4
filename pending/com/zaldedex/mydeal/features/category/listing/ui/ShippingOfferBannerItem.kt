package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.category.sections.ShippingOfferVO
import com.zaldedex.mydeal.ui.components.ShippingOfferBannerComponent

/**
 * Item content showing the shipping-offer banner for [offer], built like the discount-code banner
 * but without a click handler.
 */
private class ShippingOfferBannerItem(
    private val offer: ShippingOfferVO,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        ShippingOfferBannerComponent(Modifier.h(), offer, composer, 70, 0)
    }
}
