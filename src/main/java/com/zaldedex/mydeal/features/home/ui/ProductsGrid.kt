/*
 * Renders a product list as a grid under an optional section header and turns taps on its cards
 * into navigation and list callbacks. Products are split into rows of `columns` items, and each
 * row gives every cell an equal share of the width. Each card shows a price-drop label driven by
 * the product's `isPriceDrop` flag. A tap on a card sends a DEAL link with the product id to
 * `onClick`, while a wish-list change is passed on with the section title.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.vo.ProductItemVO
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.ui.components.ProductItem
import com.zaldedex.mydeal.ui.components.SectionHeader
import com.zaldedex.mydeal.ui.components.BestPriceLabel
import app.theme.TypographyProvider

@Composable
fun ProductsGrid(
    products: List<ProductItemVO>,
    onClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    columns: Int = 2,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    title: String = "",
    showSeeAll: Boolean = false,
    onSeeAllClick: (() -> Unit)? = null,
    onWishListClick: (product: ProductItemVO, index: Int, sectionTitle: String) -> Unit = { _, _, _ -> },
    onAddToCartClick: (product: ProductItemVO, sectionTitle: String) -> Unit = { _, _ -> }
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = Alignment.Start
    ) {
        // A blank title hides the whole header, so `showSeeAll` then has no effect; when shown,
        // the header tap does nothing if `onSeeAllClick` is null.
        if (title.isNotBlank()) {
            SectionHeader(
                headerText = title,
                modifier = Modifier.padding(top = 8.dp),
                onClick = { onSeeAllClick?.invoke() },
                showSecondaryText = showSeeAll,
            )
        }

        // Lay the products out in rows of `columns` cells; empty cells keep the row width.
        products.chunked(columns).forEach { rowItems ->
            Row(
                horizontalArrangement = horizontalArrangement,
                verticalAlignment = Alignment.Top
            ) {
                (0 until columns).forEach { columnIndex ->
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The last row can be short: with columns = 2 and 5 products, the chunks
                        // hold 2, 2 and 1 items, so the third row's second Box stays empty but
                        // still takes half the width. Because `chunked` needs a positive size,
                        // `columns` of 0 or less throws IllegalArgumentException.
                        if (columnIndex < rowItems.size) {
                            val deal = rowItems[columnIndex]
                            ProductItem(
                                modifier = Modifier.fillMaxWidth(),
                                productItemVO = deal,
                                bestPriceLabel = {
                                    BestPriceLabel(
                                        textStyle = TypographyProvider.getTypography().labelMedium,
                                        show = deal.isPriceDrop
                                    )
                                },
                                onWishListStateChangeListener = { _deal, isWishListed ->
                                    if (isWishListed) {
                                        // The index is the product's position in the whole
                                        // `products` list, not in its row. `indexOf` matches by
                                        // equality, so among equal items each reports the first
                                        // one's index.
                                        onWishListClick(_deal, products.indexOf(deal), title)
                                    } else {
                                        // When the new wish-list state is false, the product goes
                                        // to `onAddToCartClick` with the section title instead.
                                        onAddToCartClick(_deal, title)
                                    }
                                },
                                onItemClick = {
                                    onClick(NavLink(linkType = LinkType.DEAL, id = deal.id))
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
