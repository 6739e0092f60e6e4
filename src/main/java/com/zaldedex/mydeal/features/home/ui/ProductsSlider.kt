/*
 * Lays out a horizontally scrolling row of product cards inside a slider scaffold, with a section
 * header above it only when the title is non-blank. Each card routes its events through the
 * caller's callbacks. A plain item tap becomes a deal-type NavLink carrying the product id, while
 * the card's wishlist listener splits on its boolean flag between onDealClick and onDealAction.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.ui.components.MyDealSlider
import com.zaldedex.mydeal.ui.components.MyDealSliderScaffold
import com.zaldedex.mydeal.ui.components.SectionHeader
import com.zaldedex.mydeal.ui.components.BestPriceLabel
import com.zaldedex.mydeal.ui.components.ProductItem
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider

/**
 * Horizontal slider of products with an optional section header.
 */
@Composable
fun ProductsSlider(
    products: List<ProductItemVO>,
    onClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    showAction: Boolean = false,
    itemWidthFraction: Float = 0.4f,
    onViewAll: (() -> Unit)? = null,
    onDealClick: (deal: ProductItemVO, position: Int, sectionTitle: String) -> Unit =
        { _, _, _ -> },
    onDealAction: (deal: ProductItemVO, sectionTitle: String) -> Unit = { _, _ -> },
) {
    // The caller's modifier is applied to the inner slider rather than the scaffold. That means it
    // does not reach the header.
    MyDealSliderScaffold(
        slider = {
            MyDealSlider(
                modifier = modifier,
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Keys must be unique, since Compose lazy lists reject duplicate keys, so two
                // products sharing an id would fail. Each card's width is a fraction of the list's
                // width, so the default 0.4 in a 360dp list gives 144dp cards.
                itemsIndexed(products, key = { _, product -> product.id }) { index, product ->
                    ProductItem(
                        // The width fraction is independent of the screen density.
                        modifier = Modifier.fillParentMaxWidth(itemWidthFraction),
                        productItemVO = product,
                        bestPriceLabel = {
                            BestPriceLabel(
                                TypographyProvider.getTypography().labelMedium,
                                product.isPriceDrop,
                            )
                        },
                        onWishListStateChangeListener = { deal, isDealClick ->
                            if (isDealClick) {
                                // Index is the zero-based position in products. The title is
                                // passed as-is, so it is an empty string when no header is shown.
                                onDealClick(deal, index, title)
                            } else {
                                // Unlike the click path, this callback gets no position.
                                onDealAction(deal, title)
                            }
                        },
                        onItemClick = { onClick(NavLink(LinkType.DEAL, product.id)) }
                    )
                }
            }
        },
        above = {
            if (title.isNotBlank()) {
                // When onViewAll is null the header still renders, but tapping it does nothing.
                // showAction only toggles the secondary text.
                SectionHeader(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    headerText = title,
                    showSecondaryText = showAction,
                    onClick = { onViewAll?.invoke() }
                )
            }
        }
    )
}
