package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.Composer
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.bestPriceLabel

/**
 * Draws the best-price label in the theme's label style, flagged by the product's isPriceDrop().
 */
private class ProductItemContent(private val product: ProductItemVO) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        bestPriceLabel(
            TypographyProvider.getTypography(composer, TypographyProvider.stable).labelStyle(),
            product.isPriceDrop(),
            composer,
            0,
        )
    }
}
