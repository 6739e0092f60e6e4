/*
 * Draws one product tile: a square image card with sale labels, a wishlist toggle and a points
 * roundel, then a shipping or sold-out badge, the title, the savings text, a price panel, a
 * best-price slot, the rating and an optional add-to-cart button. ProductItem keeps no state of
 * its own. It reads everything from ProductItemVO and reports taps through its callbacks, so any
 * change, such as a wishlist toggle, appears only after the caller passes in an updated item. When
 * isSoldOut is set, the tile hides the sale labels, shipping label, savings text, prices,
 * best-price slot and add-to-cart button, and shows a sold-out card instead. Coach marks attach to
 * the wishlist icon and the add-to-cart button only when a CoachMarkScope is supplied.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.model.HighlightedViewConfig
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement
import com.zaldedex.module.common.coachmark.coachMark
import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import java.util.Locale
import app.ui.models.AddToCartData
import app.ui.models.FontSizeRange
import app.product.vo.ProductItemVO
import app.theme.ColorPalette
import app.theme.TypographyProvider
import theme.ComposeColors

/**
 * The whole column is clickable and reports the item through onItemClick. The wishlist icon and
 * the add-to-cart button have their own handlers, so taps on them go to those handlers instead.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ProductItem(
    modifier: Modifier = Modifier,
    productItemVO: ProductItemVO,
    bestPriceLabel: @Composable () -> Unit,
    onWishListStateChangeListener: (ProductItemVO, Boolean) -> Unit,
    onItemClick: (ProductItemVO) -> Unit,
    onBannerClick: ((ProductItemVO) -> Unit)? = null,
    coachMarkScope: CoachMarkScope? = null,
    wishListButtonTag: String = "id_button_wishlist",
) {
    Column(
        modifier = modifier
            .clickable { onItemClick(productItemVO) }
    ) {
        // aspectRatio(1f) makes the image area square, so its height follows whatever width the
        // caller's modifier gives the tile.
        Box(
            modifier = Modifier
                .aspectRatio(1f)
        ) {
            Card(
                shape = RoundedCornerShape(4.dp),
            ) {
                // Box draws its children in order. The image is drawn first, and the sale labels,
                // wishlist icon and roundel are layered on top of it.
                Box(modifier = Modifier) {
                    // The same no-image drawable is shown while the image loads and when the load
                    // fails. The white background fills any transparent parts of the picture.
                    GlideImage(
                        model = productItemVO.imageUrl,
                        loading = placeholder(R.drawable.no_image_black_24x24),
                        failure = placeholder(R.drawable.no_image_black_24x24),
                        contentDescription = "deal image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White)
                    )
                    // This single-branch when acts as an if. Sale labels appear only for items in
                    // stock with a non-null list, and an empty list draws an empty column.
                    when {
                        !productItemVO.isSoldOut -> {
                            productItemVO.saleLabelList?.let {
                                SalesLabels(
                                    modifier = Modifier
                                        .align(Alignment.TopStart),
                                    saleLabelList = it
                                )
                            }
                        }
                    }
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .align(Alignment.TopEnd)
                            .padding(8.dp)
                    ) {
                        // The icon shows the current saved state. The click handler below sends
                        // the opposite of this state, so a saved item asks for false.
                        val icon = if (productItemVO.isSavedToWishList)
                            R.drawable.ic_wishlist_saved
                        else
                            R.drawable.ic_wishlist

                        when {
                            // While the item's loading flag is set, a 20dp spinner replaces the
                            // icon. Because the clickable Image is not composed during that time,
                            // no further toggle can be sent until the caller clears the flag.
                            productItemVO.showLoadingOnWishListIcon -> {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .width(20.dp)
                                        .aspectRatio(1f),
                                    color = ComposeColors.holoRedLight,
                                    strokeWidth = 2.dp
                                )
                            }

                            else -> {
                                Image(
                                    modifier = Modifier
                                        .testTag(wishListButtonTag)
                                        .wishListIconCoachMark(coachMarkScope)
                                        .clickable {
                                            // The listener receives the requested new state, not
                                            // the current one. The caller must update
                                            // isSavedToWishList and showLoadingOnWishListIcon on a
                                            // new item for the change to appear.
                                            onWishListStateChangeListener(
                                                productItemVO,
                                                !productItemVO.isSavedToWishList
                                            )
                                        },
                                    painter = painterResource(id = icon),
                                    contentDescription = stringResource(R.string.wish_list),
                                )
                            }
                        }
                    }
                    // The roundel is drawn only when edrRoundelInfo exists and displayPoints
                    // contains a non-whitespace character, so "" or "  " hides it.
                    productItemVO.edrRoundelInfo?.takeIf { it.displayPoints.isNotBlank() }?.let {
                        EdrRoundel(
                            text = it.displayPoints,
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(end = 8.dp, bottom = 8.dp)
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // The 20dp minimum height keeps this badge row's space even when neither badge shows, so
        // the title below starts at the same offset either way.
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .defaultMinSize(minHeight = 20.dp)
        ) {
            // This condition and the one at the sold-out card test isSoldOut in opposite ways, so
            // at most one of the two badges is drawn. An UNKNOWN shipping type shows neither badge
            // for items in stock.
            if (productItemVO.shippingLabelType != ShippingLabelType.UNKNOWN &&
                !productItemVO.isSoldOut
            ) {
                OutlinedCard(
                    modifier = Modifier.fillMaxHeight(),
                    shape = RoundedCornerShape(2.dp),
                    border = BorderStroke(
                        width = 2.dp,
                        color = ComposeColors.holoRedLight
                    )
                ) {
                    // The shipping text is limited to two lines, with the 9–12sp range passed to
                    // AutoResizeText as its size bounds.
                    AutoResizeText(
                        modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp),
                        text = stringResource(productItemVO.shippingLabelTextRes),
                        fontSizeRange = FontSizeRange(9.sp, 12.sp),
                        maxLines = 2,
                        style = TypographyProvider.getTypography().labelSmall,
                        fontWeight = FontWeight.Light,
                        color = ComposeColors.holoRedLight
                    )
                }
            }
            if (productItemVO.isSoldOut) {
                Card(
                    modifier = Modifier
                        .fillMaxHeight(),
                    colors = CardDefaults.cardColors(
                        containerColor = ComposeColors.holoRedLight
                    ),
                    shape = RoundedCornerShape(2.dp)
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                    ) {
                        Text(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            text = stringResource(R.string.sold_out),
                            style = TypographyProvider.getTypography().labelMedium.copy(
                                color = ComposeColors.white,
                                textAlign = TextAlign.Center,
                                fontWeight = FontWeight.Normal
                            )
                        )
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // minLines and maxLines are both 2, so the title always takes two lines of height. A
        // one-line title gets padding below it, and a longer one is cut off with an ellipsis.
        Text(
            text = productItemVO.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            minLines = 2,
            style = TypographyProvider.getTypography().titleMedium
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The savings text is skipped for sold-out items and when shouldHideSaveTextLabel is set.
        // Inside the box, a null saveLabel still leaves the 16dp minimum height.
        if (!productItemVO.shouldHideSaveTextLabel && !productItemVO.isSoldOut) {
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .defaultMinSize(minHeight = 16.dp)
            ) {
                productItemVO.saveLabel?.let {
                    // saveLabel is passed as the format argument of the you_save string resource.
                    Text(
                        text = stringResource(R.string.you_save, it),
                        style = TypographyProvider.getTypography().labelMedium,
                        color = ComposeColors.holoRedLight,
                        fontWeight = FontWeight.Light
                    )
                }
            }
        }
        // The price panel and the caller's best-price slot are shown only for items in stock, each
        // preceded by a 4dp spacer.
        if (!productItemVO.isSoldOut) {
            Spacer(modifier = Modifier.height(4.dp))
            PriceDetails(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 36.dp),
                item = productItemVO
            )
            Spacer(modifier = Modifier.height(4.dp))
            // This slot comes from the caller. BestPriceLabel, defined below, keeps its height
            // even when hidden, which suits this slot.
            bestPriceLabel()
        }
        Box(
            modifier = Modifier
                .wrapContentHeight()
                .defaultMinSize(minHeight = 16.dp)
        ) {
            // The rating row appears only for a positive average. A rating of 0.0 leaves the 16dp
            // empty box, so the layout below does not shift.
            if (productItemVO.avgRating > 0.0f) {
                RatingBarWithLabel(
                    rating = productItemVO.avgRating,
                    reviewCount = productItemVO.reviewCount
                )
            }
        }
        // The button appears only when the caller passes onBannerClick and the item is in stock.
        // Its update callback just forwards the item to onBannerClick.
        if (onBannerClick != null && !productItemVO.isSoldOut) {
            Spacer(modifier = Modifier.height(8.dp))
            AddToCartButton(
                modifier = Modifier.addToCartCoachMark(coachMarkScope),
                data = productItemVO.addToCartData ?: AddToCartData(
                    productId = productItemVO.id,
                    state = AddToCartButtonState.ADD_TO_CART,
                    cartCount = 1
                ),
                onUpdateAddToCartClick = {
                    onBannerClick(productItemVO)
                },
            )
        }
    }
}

/**
 * Stacks one row per label from top to bottom. Each row takes its background and text colours from
 * the label's own resource ids.
 */
@Composable
fun SalesLabels(
    modifier: Modifier = Modifier,
    saleLabelList: List<DisplayLabelVO>
) {
    Column(
        modifier = modifier
    ) {
        saleLabelList.forEach {
            Row(
                modifier = Modifier
                    .background(color = colorResource(it.backgroundColorRes))
                    .padding(horizontal = 4.dp, vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An iconRes of 0 means the label has no icon. The 4dp spacer is added only
                // together with an icon, so labels without one are not indented.
                if (it.iconRes != 0) {
                    Image(
                        painter = painterResource(it.iconRes),
                        contentDescription = ""
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                }
                Text(
                    text = it.text,
                    style = TypographyProvider.getTypography().labelMedium,
                    color = colorResource(it.textColorRes),
                    fontWeight = FontWeight.Light
                )
            }
        }
    }
}

/**
 * When show is false, the label still draws an empty one-line Text in the same style, followed by
 * the 4dp spacer. Its height is therefore reserved whether or not the label is visible.
 */
@Composable
fun BestPriceLabel(
    textStyle: TextStyle,
    show: Boolean,
) {
    Text(
        modifier = Modifier.fillMaxWidth(),
        text = if (show) stringResource(R.string.best_price) else "",
        color = ComposeColors.white,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle
    )
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * Lays out two overlapping panels: the primary price fills the left 55% of the width, and the
 * optional secondary price fills the right 50%, aligned to the end. They overlap by 5% of the
 * width, and the secondary panel, composed second, is drawn on top there.
 */
@Composable
private fun PriceDetails(
    modifier: Modifier = Modifier,
    item: ProductItemVO
) {
    val fontScale = LocalDensity.current.fontScale
    // The height grows with the user's font scale. At scale 1.0 it is 36dp, the same as the
    // caller's minimum. At 1.5 it becomes 54dp, making room for larger text.
    Box(
        modifier = modifier.height((36 * fontScale).dp),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(0.55f)
                .fillMaxHeight()
                .paint(
                    painter = painterResource(R.drawable.bg_price_primary),
                    contentScale = ContentScale.FillBounds
                )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // A FROM_SELL_PRICE item gets a small "from" label above its price and a
                // start-aligned price. Every other price type shows the price alone, centred.
                if (item.primaryPricingItem?.priceType == PriceType.FROM_SELL_PRICE) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.from_price_label),
                        color = Color.White,
                        // Divided by the font scale so the label keeps its size when the user scales fonts
                        fontSize = 9.sp / fontScale,
                        textAlign = TextAlign.Start,
                        style = TypographyProvider.getTypography().labelLarge
                    )
                }
                // formatPrice always uses Locale.US, so number formatting does not follow the
                // device locale. A null result is drawn as an empty string below. The non-null
                // assertion requires every item that reaches this panel to carry a primary pricing
                // item.
                val primaryText = item.formatPrice(Locale.US, item.primaryPricingItem!!.price)
                val startAlign = if (item.primaryPricingItem?.priceType == PriceType.FROM_SELL_PRICE) {
                    TextAlign.Start
                } else {
                    TextAlign.Center
                }
                // The primary price stays on a single line, with 9–17sp passed to AutoResizeText
                // as its size bounds.
                AutoResizeText(
                    modifier = Modifier.fillMaxWidth(),
                    text = primaryText ?: "",
                    color = Color.White,
                    fontSizeRange = FontSizeRange(9.sp, 17.sp),
                    maxLines = 1,
                    style = TypographyProvider.getTypography().titleSmall,
                    textAlign = startAlign
                )
            }
        }
        // The secondary panel is composed only when the secondary pricing item and its price are
        // both non-null.
        item.secondaryPricingItem?.price?.let {
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center
            ) {
                val drawable = R.drawable.ic_date_converted_to_bg_pricing
                val contentDescription = ""
                // The background drawable is stretched with FillBounds to the panel's width and
                // tinted with the divider colour. Its empty content description leaves it without
                // a spoken label.
                Image(
                    modifier = Modifier
                        .fillMaxWidth(),
                    painter = painterResource(id = drawable),
                    contentDescription = contentDescription,
                    contentScale = ContentScale.FillBounds,
                    colorFilter = ColorFilter.tint(
                        color = ComposeColors.divider
                    )
                )
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                        .wrapContentHeight()
                ) {
                    // A secondaryPriceLabelRes of 0 means there is no caption. Like the "from"
                    // label, the caption's 12sp is divided by the font scale, so it keeps its size
                    // when the user scales fonts.
                    if (item.secondaryPriceLabelRes != 0) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(item.secondaryPriceLabelRes),
                            fontSize = 12.sp / fontScale,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TypographyProvider.getTypography().labelMedium
                        )
                    }
                    val secondaryText =
                        item.formatPrice(Locale.US, item.secondaryPricingItem!!.price)
                    val textStyle =
                        TypographyProvider.getTypography().labelSmall
                    // A WAS_PRICE is struck through to mark it as the old price. Other types keep
                    // the plain labelSmall style.
                    val finalTextStyle =
                        if (item.secondaryPricingItem!!.priceType == PriceType.WAS_PRICE) {
                            textStyle.copy(
                                textDecoration = TextDecoration.LineThrough
                            )
                        } else {
                            textStyle
                        }
                    // A null formatted secondary price leaves only the caption, if there is one,
                    // and no price text.
                    if (secondaryText != null) {
                        AutoResizeText(
                            modifier = Modifier.fillMaxWidth(),
                            text = secondaryText,
                            textAlign = TextAlign.Center,
                            style = finalTextStyle,
                            fontSizeRange = FontSizeRange(8.sp, 12.sp),
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/**
 * Shows the star bar next to a review-count label. A null reviewCount is formatted as "0", so the
 * label is always present beside the stars.
 */
@Composable
private fun RatingBarWithLabel(
    modifier: Modifier = Modifier,
    rating: Float,
    reviewCount: String?,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        StarRatingBar(
            rating = rating
        )
        AutoResizeText(
            text = stringResource(
                id = R.string.product_reviews_label,
                reviewCount ?: "0"
            ),
            style = TypographyProvider.getTypography().bodySmall,
            fontSizeRange = FontSizeRange(9.sp, 13.sp),
            maxLines = 2
        )
    }
}

/**
 * Centres the points text over the roundel image. The 9dp top padding pushes the text downward
 * within the artwork. The style depends on the text's length: "1000" (4 characters) uses
 * headlineMedium, while "10000" (5 characters) falls back to titleLarge.
 */
@Composable
internal fun EdrRoundel(
    text: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
    ) {
        Image(
            painter = painterResource(R.drawable.edr_roundel),
            contentDescription = null,
        )
        Text(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = 9.dp, start = 12.dp, end = 12.dp),
            text = text,
            maxLines = 1,
            style = if (text.length <= 4) {
                TypographyProvider.getTypography().headlineMedium
            } else {
                TypographyProvider.getTypography().titleLarge
            }
        )
    }
}

/**
 * Without a scope, the modifier is returned unchanged, so the button has no coach mark. Otherwise
 * index 1 is passed to coachMark, while the wishlist mark uses 0, along with a rectangular
 * highlight padded by 4dp and a tooltip placed below.
 */
@Composable
private fun Modifier.addToCartCoachMark(
    coachMarkScope: CoachMarkScope?
): Modifier {
    if (coachMarkScope == null) return this
    // The tooltip width is half the screen minus 64dp. On a 360dp-wide screen that gives 180 − 64
    // = 116dp, and the text wraps to at most four lines within it.
    val width = LocalConfiguration.current.screenWidthDp.dp / 2 - 64.dp
    return coachMark(
        coachMarkScope,
        1,
        ToolTipPlacement.Bottom,
        highlightedViewConfig = HighlightedViewConfig(
            HighlightedViewConfig.Shape.Rect(200.dp, null),
            PaddingValues(4.dp)
        ),
    ) {
        Text(
            modifier = Modifier
                .width(width),
            text = stringResource(R.string.add_to_cart_tooltip_label),
            style = TypographyProvider.getTypography().titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Without a scope, the modifier is returned unchanged. Otherwise the wishlist icon gets coach mark
 * index 0, with a round highlight padded by 6dp and a tooltip below it.
 */
@Composable
private fun Modifier.wishListIconCoachMark(
    coachMarkScope: CoachMarkScope?
): Modifier {
    if (coachMarkScope == null) return this
    // The tooltip width is half the screen minus 28dp. On a 360dp-wide screen that gives 180 − 28
    // = 152dp, which is wider than the add-to-cart tooltip on the same screen.
    val width = LocalConfiguration.current.screenWidthDp.dp / 2 - 28.dp
    return coachMark(
        coachMarkScope,
        0,
        ToolTipPlacement.Bottom,
        highlightedViewConfig = HighlightedViewConfig(
            HighlightedViewConfig.Shape.Round,
            PaddingValues(6.dp)
        ),
    ) {
        Text(
            modifier = Modifier
                .width(width),
            text = stringResource(R.string.tooltip_add_to_wishlist_label),
            style = TypographyProvider.getTypography().titleMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 4,
            textAlign = TextAlign.Start
        )
    }
}
