/*
 * Renders BestPriceLabel for one deal in the theme's labelSmall style, passing deal.isPriceDrop as
 * the show flag, so the label's visibility follows that deal's price-drop field.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.Composable
import com.zaldedex.mydeal.ui.components.BestPriceLabel
import kotlin.Unit
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider

internal class DealItemContent(
    private val deal: ProductItemVO
) {
    @Composable
    operator fun invoke() {
        BestPriceLabel(
            textStyle = TypographyProvider.getTypography().labelSmall,
            show = deal.isPriceDrop
        )
    }
}
