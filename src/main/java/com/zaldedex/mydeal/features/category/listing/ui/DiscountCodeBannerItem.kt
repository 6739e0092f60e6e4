/*
 * Renders the discount-code banner as a full-width lazy grid item and reports clicks back to the
 * owner with the stored event info.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.ui.components.DiscountCodeBannerComponent

/**
 * Item content showing the discount-code banner; a click passes [vo] to [onClick].
 */
internal class DiscountCodeBannerItem(
    private val vo: SaleEventInfoVO,
    private val onClick: (SaleEventInfoVO) -> Unit,
) {
    @Composable
    operator fun invoke(lazyItem: LazyGridItemScope) {
        // The click lambda takes no banner data and always supplies the vo given at construction,
        // so every click reports that same instance.
        DiscountCodeBannerComponent(Modifier.fillMaxWidth(), vo, { onClick(vo) })
    }
}
