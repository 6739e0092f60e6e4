package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.runtime.Composable
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.BestPriceLabel
import com.zaldedex.mydeal.ui.components.ProductItem

/**
 * One deal of the listing grid: the deal card with its best-price label (shown for a price drop);
 * the heart passes the new saved state on, a tap on the card opens the deal.
 */
@Composable
internal fun CardView(
    item: ProductItemVO,
    onWishListStateChange: (Boolean) -> Unit,
    onClick: () -> Unit,
) {
    ProductItem(
        productItemVO = item,
        bestPriceLabel = { BestPriceLabel(TypographyProvider.getTypography().labelSmall, item.isPriceDrop) },
        onWishListStateChangeListener = { _, isSaved -> onWishListStateChange(isSaved) },
        onItemClick = { onClick() }
    )
}
