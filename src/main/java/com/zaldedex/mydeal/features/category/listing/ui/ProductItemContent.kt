/*
 * Renders a product's best-price label in the theme's small label style.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.Composable
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.BestPriceLabel

internal class ProductItemContent(private val product: ProductItemVO) {
    @Composable
    operator fun invoke() {
        // Only isPriceDrop is read from the product; it is passed straight to BestPriceLabel.
        BestPriceLabel(
            TypographyProvider.getTypography().labelSmall,
            product.isPriceDrop,
        )
    }
}
