/*
 * Wraps a shipping offer as lazy grid item content, drawing its banner across the full cell width.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.category.sections.ShippingOfferVO
import com.zaldedex.mydeal.ui.components.ShippingOfferBannerComponent

/**
 * Holds only the offer, so the banner gets no click callback from this item.
 */
internal class ShippingOfferBannerItem(
    private val offer: ShippingOfferVO,
) {
    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        ShippingOfferBannerComponent(Modifier.fillMaxWidth(), offer)
    }
}
