package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.Composer
import com.zaldedex.mydeal.ui.components.bestPriceLabel
import kotlin.Unit
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider

/**
 * Passes the deal's price-drop flag to bestPriceLabel; the label style is always labelSmall.
 */
internal class DealItemContent(
    private val deal: ProductItemVO
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        bestPriceLabel(
            style = TypographyProvider.typography.labelSmall,
            isPriceDropOff = deal.isPriceDrop()
        )
    }
}
