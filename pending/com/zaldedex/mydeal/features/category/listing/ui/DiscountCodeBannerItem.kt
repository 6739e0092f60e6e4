package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.ui.components.DiscountCodeBannerComponent

/**
 * Item content showing the discount-code banner; a click passes [vo] to [onClick].
 */
private class DiscountCodeBannerItem(
    private val vo: SaleEventInfoVO,
    private val onClick: (SaleEventInfoVO) -> Unit,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {
    override fun invoke(lazyItem: LazyGridItemScope, composer: Composer, changed: Int) {
        // The click lambda closes over vo, so every click forwards this item's own value object to
        // onClick, whatever the component supplies.
        DiscountCodeBannerComponent(Modifier.h(), vo, { onClick(vo) }, composer, 70, 0)
    }
}
