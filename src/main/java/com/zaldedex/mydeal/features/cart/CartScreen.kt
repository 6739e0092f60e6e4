/*
 * Renders the shopping cart screen with Jetpack Compose from the state flow of CartViewModel.
 * CartScreen collects that state and picks one of three branches. While loading, nothing appears
 * below the navigation bar. When there are no seller groups, it shows an error or empty panel
 * together with any dry-zone, block-knife and stale-item banners. Otherwise it shows the
 * scrollable CartList: banners, seller group headers, swipeable line item rows, delivery and
 * summary content, rewards, payment options and optional MoECard entries, with a checkout button
 * pinned below. Each line item is a CartItem wrapped in DrawerMotionSwipeContainer, whose anchored
 * drag state slides wishlist and delete actions into view. No cart state is changed here; each
 * user action goes to a callback supplied by the caller.
 */
package com.zaldedex.mydeal.features.cart

import android.annotation.SuppressLint
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import app.product.vo.EverydayRewardVO
import app.product.vo.ImageCardItem
import app.product.vo.MoECard
import cartmapper.indicatorItems
import app.cart.model.CartDetails
import app.cart.model.LineItem
import app.cart.model.LineItemGroup
import cartmodel.LineItemIndicator
import app.cart.model.VariantOption
import app.cart.model.StaleItemGroup
import cartui.ShippingMetaUiModel
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.cart.swipetoreveal.DeleteAction
import com.zaldedex.mydeal.features.cart.swipetoreveal.DragAnchors
import com.zaldedex.mydeal.features.cart.swipetoreveal.DraggableItem
import com.zaldedex.mydeal.features.cart.swipetoreveal.MoveToWishListAction
import com.zaldedex.mydeal.ui.components.MoEImageCard
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.solraren.android.compose.analytics.TriggeredOnResume
import app.util.formatDate
import app.checkout3.DryzoneItemGroup
import app.sale.model.BlockKnifeSaleErrorGroup
import kotlin.math.roundToInt
import app.theme.ColorPalette
import app.epoxy.models.LogoType
import analytics.ViewUnmasker

/**
 * Joins the optionValue of each variant option with a comma and a space, so two options with
 * values Red and Large give "Red, Large". A null or empty list gives an empty string, which
 * CartItem treats as having no variant line.
 */
private fun joinItemNames(items: List<VariantOption>?): String {
    return if (!items.isNullOrEmpty()) items.map { it.optionValue }.joinToString(", ") else ""
}

/**
 * Passes the fixed patterns yyyy-MM-dd and d to the String extension formatDate. CartItem uses the
 * result only for the presale dispatch text and hides that text when the result is empty.
 */
private fun formatDate(date: String): String {
    return date.formatDate("yyyy-MM-dd", "d")
}

/**
 * Top-level cart composable. The navigation bar is drawn in every state. The two branches below
 * test opposite conditions on cartDetails and its seller groups, though the error flag only takes
 * part in the first. Callbacks are passed straight through to the child that raises them, except
 * the error retry, which calls viewModel.getCartDetails() directly.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun CartScreen(
    viewModel: CartViewModel,
    onBackClick: () -> Unit,
    onContinueShoppingClick: () -> Unit,
    onMoveToWishListClicked: (item: LineItem) -> Unit,
    onRemoveClick: (item: LineItem) -> Unit,
    onUpdateQtyClicked: (item: LineItem, isPlus: Boolean) -> Unit,
    onFreightProtectionInfoClick: () -> Unit,
    onAddFreightProtection: () -> Unit,
    onRemoveFreightProtection: () -> Unit,
    onLogin: () -> Unit,
    onLinkCard: () -> Unit,
    onTooltipClicked: () -> Unit,
    onEdrPointsBreakdownTooltipClicked: (reward: EverydayRewardVO) -> Unit,
    onMyDealForestClicked: (link: NavLink) -> Unit,
    onCheckoutClicked: () -> Unit,
    onDryZoneCtaClick: () -> Unit,
    onDryZoneItemClicked: (link: NavLink?) -> Unit,
    onBlockKnifeSaleErrorCtaClick: () -> Unit,
    onStaleCtaClick: () -> Unit,
    onStaleItemClicked: (link: NavLink?) -> Unit,
    onItemImageClicked: (navLink: NavLink?) -> Unit,
    onMoECardClicked: (destination: MoECard.Destination) -> Unit
) {
    // collectAsState subscribes to the view model's state flow, so each new state value recomposes
    // this function and re-evaluates every branch below.
    val state by viewModel.state.collectAsState()
    // Setting testTagsAsResourceId on this root exposes the testTag values used further down, such
    // as id_cart_product_0, to UI automation as resource ids.
    Column(
        modifier = Modifier
            .semantics { testTagsAsResourceId = true }
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(2131099676))
    ) {
        // Drawn before the loading check, so the back button is present even while the cart loads.
        ScreenNavBar(onBackClick)
        // Nothing else is composed while the cart is loading
        if (state.isLoading) return

        // Shown when loading failed, when there is no cart, or when the cart has no seller groups.
        // With a null cartDetails and no error flag, sellerGroups.isNullOrEmpty() is also true, so
        // the empty panel is chosen.
        if (state.isErrorCartLoading || state.cartDetails == null || state.cartDetails?.sellerGroups.isNullOrEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ColorPalette.paleGrey),
                contentAlignment = Alignment.Center
            ) {
                // The error panel takes priority: when the error flag is set, the empty panel is
                // not shown even if seller groups are missing.
                if (state.isErrorCartLoading) {
                    ErrorCart { viewModel.getCartDetails() }
                } else if (state.cartDetails?.sellerGroups.isNullOrEmpty()) {
                    EmptyCart(onContinueShoppingClick)
                }
                // Aligned to the top start of the Box, so the top MoECard and the banners are
                // stacked over the upper part of the Box while the error or empty panel stays
                // centered.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopStart)
                ) {
                    // The card is shown here only when it is marked for the top position. A card
                    // can be marked for both positions, and it then appears in both slots.
                    state.moECardVO?.let {
                        if (it.isTopPosition) {
                            MoECard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp),
                                card = it,
                                onMoECardClicked = onMoECardClicked
                            )
                        }
                    }
                    // Banners are still shown when the list is empty, so problems with items are
                    // visible on this screen too. The block-knife sale group is rendered only in
                    // this state, because CartList receives no such group.
                    CreateDryZoneAndStaleItem(
                        dryZone = state.dryZoneItemGroup,
                        blockKnife = state.blockKnifeSaleErrorGroup,
                        staleItemGroup = state.staleItemGroup,
                        onDryZoneCtaClick = onDryZoneCtaClick,
                        onDryZoneItemClicked = onDryZoneItemClicked,
                        onBlockKnifeCtaClick = onBlockKnifeSaleErrorCtaClick,
                        onStaleCtaClick = onStaleCtaClick,
                        onStaleItemClicked = onStaleItemClicked
                    )
                }
                // The bottom slot is aligned to the bottom end of the centered Box, below the
                // error or empty panel.
                state.moECardVO?.let {
                    if (it.isBottomPosition) {
                        MoECard(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp)
                                .align(Alignment.BottomEnd),
                            card = it,
                            onMoECardClicked = onMoECardClicked
                        )
                    }
                }
            }
        }
        // Renders the list only when at least one seller group exists. The let provides a non-null
        // details value, because state is a delegated property and state.cartDetails cannot be
        // smart cast.
        if (state.cartDetails != null && state.cartDetails?.sellerGroups?.isNotEmpty() == true) {
            state.cartDetails?.let { details ->
                val paymentLogos = viewModel.getAvailablePaymentMethods(details.paymentProviders)
                // The logo list from getAvailablePaymentMethods is passed as edrMediator and used
                // only by the payment options section. It is not remembered, so it is recomputed
                // on each recomposition of this branch.
                CartList(
                    details = details,
                    dryZone = state.dryZoneItemGroup,
                    staleItemGroup = state.staleItemGroup,
                    edrInfo = state.edrVO,
                    edrMediator = paymentLogos,
                    moECard = state.moECardVO,
                    onMoveToWishListClicked = onMoveToWishListClicked,
                    onRemoveClick = onRemoveClick,
                    onUpdateQtyClicked = onUpdateQtyClicked,
                    onFreightProtectionInfoClick = onFreightProtectionInfoClick,
                    onAddFreightProtection = onAddFreightProtection,
                    onRemoveFreightProtection = onRemoveFreightProtection,
                    onLogin = onLogin,
                    onLinkCard = onLinkCard,
                    onTooltipClicked = onTooltipClicked,
                    onEdrPointsBreakdownTooltipClicked = onEdrPointsBreakdownTooltipClicked,
                    onMyDealForestClicked = onMyDealForestClicked,
                    onCheckoutClicked = onCheckoutClicked,
                    onDryZoneCtaClick = onDryZoneCtaClick,
                    onDryZoneItemClicked = onDryZoneItemClicked,
                    onStaleCtaClick = onStaleCtaClick,
                    onStaleItemClicked = onStaleItemClicked,
                    onItemImageClicked = onItemImageClicked,
                    onMoECardClicked = onMoECardClicked
                )
            }
        }
    }
    // LocalView gives the Android View that hosts this composition. It is captured here so the
    // resume block can pass it to ViewUnmasker.unmask.
    val view = LocalView.current
    // The block runs when TriggeredOnResume fires it, not as part of composition. Because of the
    // early return while loading, this block is only set up once loading has finished.
    TriggeredOnResume {
        ViewUnmasker.unmask(view)
    }
}

/**
 * Fixed footer under the cart list. The 16dp shadow, drawn before the white background, separates
 * it from content scrolled beneath it, and the 8dp and 24dp spacers pad the 48dp button above and
 * below. The label is a literal string, not a resource.
 */
@Composable
private fun CheckoutButton(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .shadow(elevation = 16.dp, ambientColor = Color.Black, spotColor = Color.Black)
            .background(Color.White)
    ) {
        Spacer(modifier = Modifier.height(8.dp))
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp),
            enabled = true,
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(2131100648),
                contentColor = Color.White,
                disabledContainerColor = colorResource(2131099677),
                disabledContentColor = colorResource(2131100584)
            )
        ) {
            Text("Checkout")
        }

        Spacer(modifier = Modifier.height(24.dp))
    }
}

/**
 * Lays out a populated cart. Entries are added in a fixed order: top MoECard, dry-zone banner,
 * stale banner, seller groups with their line items, free delivery banner, order summary, rewards,
 * forest link, payment options, bottom MoECard and an end spacer.
 */
@Composable
private fun CartList(
    details: CartDetails,
    dryZone: DryzoneItemGroup,
    staleItemGroup: StaleItemGroup,
    edrInfo: EverydayRewardVO?,
    edrMediator: List<LogoType>,
    moECard: MoECard?,
    onMoveToWishListClicked: (item: LineItem) -> Unit,
    onRemoveClick: (item: LineItem) -> Unit,
    onUpdateQtyClicked: (item: LineItem, isPlus: Boolean) -> Unit,
    onFreightProtectionInfoClick: () -> Unit,
    onAddFreightProtection: () -> Unit,
    onRemoveFreightProtection: () -> Unit,
    onLogin: () -> Unit,
    onLinkCard: () -> Unit,
    onTooltipClicked: () -> Unit,
    onEdrPointsBreakdownTooltipClicked: (reward: EverydayRewardVO) -> Unit,
    onMyDealForestClicked: (link: NavLink) -> Unit,
    onCheckoutClicked: () -> Unit,
    onDryZoneCtaClick: () -> Unit,
    onDryZoneItemClicked: (link: NavLink?) -> Unit,
    onStaleCtaClick: () -> Unit,
    onStaleItemClicked: (link: NavLink?) -> Unit,
    onItemImageClicked: (navLink: NavLink?) -> Unit,
    onMoECardClicked: (destination: MoECard.Destination) -> Unit
) {

    // The outer Column holds the lazy list followed by the checkout footer, with 4dp of space
    // above the list.
    Column {
        Spacer(modifier = Modifier.height(4.dp))
        // weight 1 with fill set to false lets the list take at most the height left after the
        // checkout button, and shrink to its content when shorter, so the button stays visible
        // below it.
        LazyColumn(
            modifier = Modifier.weight(1f, false)
        ) {
            // This item is always added. When moECard is null or not top-positioned it is an empty
            // entry.
            item {
                moECard?.let {
                    if (it.isTopPosition) {
                        MoECard(modifier = Modifier.fillMaxWidth().padding(8.dp), card = it, onMoECardClicked = onMoECardClicked)
                    }
                }
            }
            // Dry zone
            if (dryZone.items.isNotEmpty()) {
                // The guard above ensures items is non-empty here, so first() in the message tap
                // handler always finds an element. Tapping the message opens the first dry-zone
                // item's link, and tapping a listed title opens that item's link.
                item {
                    CreateBannerMessage(
                        message = dryZone.errorMessage,
                        list = dryZone.items.map { Pair(it.itemTitle, it.itemLink) },
                        onClick = { onDryZoneItemClicked(dryZone.items.first().itemLink) },
                        onIconClick = onDryZoneCtaClick,
                        onLinkClick = onDryZoneItemClicked
                    )
                }
            }
            // Stale item
            if (staleItemGroup.flagHasStaleItems) {
                // Shown based on the flag rather than the list size. The message tap handler takes
                // the first stale item's link, so it relies on staleItems being non-empty whenever
                // flagHasStaleItems is set.
                item {
                    CreateBannerMessage(
                        message = staleItemGroup.errorMessage,
                        list = staleItemGroup.staleItems.map { Pair(it.itemTitle, it.itemLink) },
                        onClick = { onStaleItemClicked(staleItemGroup.staleItems.first().itemLink) },
                        onIconClick = onStaleCtaClick,
                        onLinkClick = onStaleItemClicked
                    )
                }
            }
            // Each seller group adds one header item followed by its line items. The result of
            // CartSellerGroupHeader is invoked with this item's scope so the header draws inside
            // the lazy item.
            details.sellerGroups.forEachIndexed { index, sellerGroup ->
                item {
                    CartSellerGroupHeader(index = index, group = sellerGroup)(this)
                }
                // No key is passed to item, so rows are identified by position only. itemIndex
                // restarts at zero for each LineItemGroup, so the index passed to each row repeats
                // across groups.
                sellerGroup.lineItemGroups.forEach { itemGroup ->
                    itemGroup.lineItems.forEachIndexed { itemIndex, lineItem ->
                        item {
                            // Wraps the row in the swipe container that reveals the wishlist and
                            // delete actions. The same itemIndex is what CartItem appends to its
                            // test tags.
                            DrawerMotionSwipeContainer(
                                index = itemIndex,
                                group = itemGroup,
                                lineItem = lineItem,
                                onItemImageClicked = onItemImageClicked,
                                onMoveToWishListClicked = onMoveToWishListClicked,
                                onRemoveClicked = onRemoveClick,
                                onUpdateQtyClicked = onUpdateQtyClicked
                            )
                        }
                        // Between rows of one group this adds a 1dp spacer, and the unconditional
                        // spacer below adds another. For a group of three items the gaps are 2dp,
                        // 2dp, then 1dp after the last row. For the last row this item is still
                        // added but draws nothing.
                        item {
                            if (itemIndex < itemGroup.lineItems.lastIndex) {
                                Spacer(modifier = Modifier.height(1.dp))
                            }
                        }
                        item { Spacer(modifier = Modifier.height(1.dp)) }
                    }
                }
            }
            // ShippingMetaUiModel is rebuilt from the cart's shippingMeta each time this list
            // builder runs. Its isVisible flag decides whether the free delivery banner gets an
            // entry at all.
            val shippingMetaUiModel = ShippingMetaUiModel(details.shippingMeta)
            if (shippingMetaUiModel.isVisible) {
                item {
                    FreeDeliveryBanner(uiModel = shippingMetaUiModel)
                }
            }

            // Fixed 8dp gap between the last cart row or the delivery banner and the summary.
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // The summary content is built with itemIndex 0 and the cart's itemCount, then drawn
            // by renderCartItem in this item scope. onCheckout receives onAddFreightProtection,
            // and onCancelFreight receives onRemoveFreightProtection.
            item {
                CartListItemContent(
                    cartDetails = details,
                    onFreightInfoClick = onFreightProtectionInfoClick,
                    itemIndex = 0,
                    onCheckout = onAddFreightProtection,
                    itemCount = details.itemCount,
                    onCancelFreight = onRemoveFreightProtection
                ).renderCartItem(this)
            }
            // Rewards are shown only when reward data exists and isEdrActive() returns true. A
            // null edrInfo adds no entry.
            edrInfo?.let { edr ->
                if (edr.isEdrActive()) {
                    item {
                        EverydayRewardsSection(
                            edr = edr,
                            details = details,
                            onLogin = onLogin,
                            onLinkCard = onLinkCard,
                            onTooltipClicked = onTooltipClicked,
                            onPointsBreakdownTooltipClicked = onEdrPointsBreakdownTooltipClicked
                        )
                    }
                }
            }
            // The forest entry and its 1dp divider share one item and are added only when the cart
            // supplies a link. Tapping anywhere on the entry passes that link to
            // onMyDealForestClicked.
            details.myDealForestLink?.let { link ->
                item {
                    createMyDealForest(link, onMyDealForestClicked)
                    HorizontalDivider(thickness = 1.dp, color = ColorPalette.lightGrey)
                }
            }
            // Inside with, PaymentOptionsContent is the receiver while this LazyListScope remains
            // an outer implicit receiver. renderPaymentOptions is therefore called directly on the
            // list builder, not inside an item block.
            with(PaymentOptionsContent(edrMediator)) { renderPaymentOptions() }
            // Like the top slot, this item is always present and is empty unless the card exists
            // and is marked for the bottom position.
            item {
                moECard?.let {
                    if (it.isBottomPosition) {
                        MoECard(modifier = Modifier.fillMaxWidth().padding(8.dp), card = it, onMoECardClicked = onMoECardClicked)
                    }
                }
            }
            // Trailing space so the last entry does not end flush against the checkout footer's
            // shadow.
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
        // Placed after the LazyColumn in the outer Column, so it stays fixed at the bottom while
        // the list scrolls.
        CheckoutButton(onCheckoutClicked)
    }
}

/**
 * Banner stack for the empty or error state, drawn in a plain Column rather than as lazy items.
 * The dry-zone and block-knife banners appear only when their item lists are non-empty, so first()
 * in their message tap handlers always finds an element. The stale banner is gated by
 * flagHasStaleItems, as in CartList.
 */
@Composable
private fun CreateDryZoneAndStaleItem(
    dryZone: DryzoneItemGroup,
    blockKnife: BlockKnifeSaleErrorGroup,
    staleItemGroup: StaleItemGroup,
    onDryZoneCtaClick: () -> Unit,
    onDryZoneItemClicked: (link: NavLink?) -> Unit,
    onBlockKnifeCtaClick: () -> Unit,
    onStaleCtaClick: () -> Unit,
    onStaleItemClicked: (link: NavLink?) -> Unit
) {

    // Dry zone
    if (dryZone.items.isNotEmpty()) {
        CreateBannerMessage(
            message = dryZone.errorMessage,
            list = dryZone.items.map { Pair(it.itemTitle, it.itemLink) },
            onClick = { onDryZoneItemClicked(dryZone.items.first().itemLink) },
            onIconClick = onDryZoneCtaClick,
            onLinkClick = onDryZoneItemClicked
        )
    }
    // Block knife sale
    if (blockKnife.items.isNotEmpty()) {
        // Only this function renders the block-knife group. Its icon tap calls
        // onBlockKnifeCtaClick.
        CreateBannerMessage(
            message = blockKnife.errorMessage,
            list = blockKnife.items.map { Pair(it.itemTitle, it.itemLink) },
            onClick = { onDryZoneItemClicked(blockKnife.items.first().itemLink) },
            onIconClick = onBlockKnifeCtaClick,
            onLinkClick = onStaleItemClicked
        )
    }
    // Stale item
    if (staleItemGroup.flagHasStaleItems) {
        CreateBannerMessage(
            message = staleItemGroup.errorMessage,
            list = staleItemGroup.staleItems.map { Pair(it.itemTitle, it.itemLink) },
            onClick = { onStaleItemClicked(staleItemGroup.staleItems.first().itemLink) },
            onIconClick = onStaleCtaClick,
            onLinkClick = onStaleItemClicked
        )
    }
}

/**
 * Draws a full-width banner with the message on top, one line per pair in list, and an icon on the
 * right. The message, each title line and the icon are separate tap targets, calling onClick,
 * onLinkClick with that line's link, and onIconClick respectively. A null link is passed on
 * unchanged, and an empty list leaves only the message and the icon.
 */
@Composable
private fun CreateBannerMessage(
    message: String,
    list: List<Pair<String, NavLink?>>,
    onClick: () -> Unit,
    onIconClick: () -> Unit,
    onLinkClick: (NavLink?) -> Unit,
) {
    // The outer column paints the banner colour across the full width, and the inner column adds
    // 8dp padding inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(2131100676))
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all the width left after the 16dp spacer and
                // the 18dp icon, so long messages wrap instead of pushing the icon off screen.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = message,
                        modifier = Modifier.clickable { onClick() },
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontFamily = appFontFamily,
                            fontWeight = FontWeight.SemiBold,
                            color = Color.White
                        )
                    )
                    // Each title is substituted into a string resource before display.
                    // Destructuring the pair provides the title and the link used by that line's
                    // tap handler.
                    list.forEach { (title, link) ->
                        Text(
                            text = stringResource(2131951679, title),
                            modifier = Modifier.clickable { onLinkClick(link) },
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight.SemiBold,
                                color = Color.White
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))
                Image(
                    painter = painterResource(2131231033),
                    contentDescription = null,
                    modifier = Modifier
                        .width(18.dp)
                        .height(18.dp)
                        .align(Alignment.CenterVertically)
                        .clickable { onIconClick() },
                    colorFilter = ColorFilter.tint(Color.White)
                )
            }
        }
    }
}

/**
 * Top bar with a back icon and a centered title, raised by a 4dp shadow. Both children sit in one
 * Box, and the title fills the full width with centered text, so it is centered on the whole bar
 * rather than in the space beside the icon.
 */
@Composable
private fun ScreenNavBar(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .shadow(elevation = 4.dp, ambientColor = Color.Black, spotColor = Color.Black)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            // The same dimension resource pads all four sides. clickable comes after padding in
            // the chain, so only the icon area inside the padding responds to taps.
            Image(
                painter = painterResource(2131231022),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(2131166157),
                        end = dimensionResource(2131166157),
                        top = dimensionResource(2131166157),
                        bottom = dimensionResource(2131166157)
                    )
                    .clickable { onClick() },
                colorFilter = ColorFilter.tint(colorResource(2131100717))
            )
            // The title gets the same vertical padding as the icon, so the bar's height is the
            // same whichever child is taller.
            Text(
                text = stringResource(2131952232),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(2131166157), bottom = dimensionResource(2131166157)),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    fontSize = 17.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.SemiBold,
                    color = colorResource(2131100717)
                )
            )
        }
    }
}

/**
 * Draws one line item: thumbnail, title and subtotal, an optional variant line, an optional
 * presale dispatch notice, indicator lines, then a row with Remove and the quantity box. The
 * thumbnail and the title both call onItemImageClicked with the item's link. index is used only to
 * build test tags.
 */
@OptIn(ExperimentalGlideComposeApi::class, ExperimentalComposeUiApi::class)
@Composable
fun CartItem(
    index: Int,
    group: LineItemGroup,
    lineItem: LineItem,
    onItemImageClicked: (NavLink?) -> Unit,
    onRemoveClicked: (LineItem) -> Unit,
    onUpdateQtyClicked: (LineItem, Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .padding(8.dp)
    ) {
        // Tags built from index are unique only within one LineItemGroup, because the caller
        // passes the position inside that group.
        Row(modifier = Modifier.testTag("id_cart_product_$index")) {
            Column {
                // Glide loads the thumbnail into a fixed 67dp square, stretched to fill it by
                // FillBounds. The same drawable resource is shown while loading and on failure.
                GlideImage(
                    model = lineItem.thumbnailImageUrl,
                    contentDescription = "deal image",
                    modifier = Modifier
                        .size(67.dp)
                        .clickable { onItemImageClicked(lineItem.itemLink) },
                    contentScale = ContentScale.FillBounds,
                    loading = placeholder(2131231127),
                    failure = placeholder(2131231127)
                )
            }
            Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
                Column {
                    Row {
                        // The title and price columns split the row 60/40 by weight. The title is
                        // cut to two lines with an ellipsis, and a null title shows as empty text.
                        Column(modifier = Modifier.weight(0.6f)) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { onItemImageClicked(lineItem.itemLink) },
                                style = TextStyle(
                                    fontSize = 15.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Normal,
                                    color = colorResource(2131100585)
                                ),
                                text = lineItem.productTitle ?: "",
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2
                            )
                        }
                        Column(
                            modifier = Modifier
                                .weight(0.4f)
                                .testTag("id_cart_product_price_$index")
                        ) {
                            // The subtotal is substituted into a format string resource and
                            // aligned to the end of its column.
                            Text(
                                modifier = Modifier.fillMaxWidth(),
                                style = TextStyle(
                                    fontSize = 16.sp,
                                    fontFamily = appFontFamily,
                                    fontWeight = FontWeight.Bold,
                                    color = colorResource(2131100585)
                                ),
                                text = stringResource(2131951976, lineItem.productSubTotal),
                                textAlign = TextAlign.End
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // joinItemNames runs twice, once for the check and once for the text. The
                    // variant line and its spacer appear only when at least one option is present.
                    if (joinItemNames(lineItem.variantOptions).isNotEmpty()) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                fontSize = 12.sp,
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(2131100584)
                            ),
                            text = joinItemNames(lineItem.variantOptions),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    // dispatchDate stays empty unless the item is presale and has a non-empty
                    // shipping date. An empty formatted result also skips the two dispatch texts
                    // below, so both conditions decide visibility.
                    var dispatchDate = ""
                    if (lineItem.flagHasPresale && !lineItem.presaleShippingDate.isNullOrEmpty()) {
                        dispatchDate = formatDate(lineItem.presaleShippingDate ?: "")
                    }
                    if (dispatchDate.isNotEmpty()) {
                        // A label from a resource first, then the formatted date substituted into
                        // a second resource string.
                        Text(
                            modifier = Modifier
                                .background(colorResource(2131100688))
                                .padding(4.dp),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(2131100733)
                            ),
                            text = stringResource(2131952554),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                fontSize = 14.sp,
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(2131100688)
                            ),
                            text = stringResource(2131952628, dispatchDate),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                    // indicatorItems turns the line item into zero or more indicator entries, each
                    // drawn as an icon followed by text. The when expression covers each
                    // LineItemIndicator subtype. Count, Info and Highlight share one icon and take
                    // their text from resources; Count uses a plural resource with count as both
                    // the quantity and the argument. Warning, Alert and Notice share another icon
                    // and show the entry's own text.
                    for (indicatorItem in indicatorItems(lineItem)) {
                        val pair = when (val indicator = indicatorItem.indicator) {
                            is LineItemIndicator.Count -> Pair(
                                painterResource(2131231008),
                                pluralStringResource(2131820553, indicator.count, indicator.count)
                            )
                            is LineItemIndicator.Info -> Pair(
                                painterResource(2131231008),
                                stringResource(2131952302)
                            )
                            is LineItemIndicator.Highlight -> Pair(
                                painterResource(2131231008),
                                stringResource(2131952624)
                            )
                            is LineItemIndicator.Warning -> Pair(
                                painterResource(2131231010),
                                indicatorItem.text
                            )
                            is LineItemIndicator.Alert -> Pair(
                                painterResource(2131231010),
                                indicatorItem.text
                            )
                            is LineItemIndicator.Notice -> Pair(
                                painterResource(2131231010),
                                indicatorItem.text
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The key modIcon ties the placeholder appended in the annotated
                            // string to the Image drawn in it. The placeholder reserves 22 by 18
                            // sp of text space, and the image is sized 22 by 18 dp with end
                            // padding that leaves the gap before the text.
                            val inlineContent = mapOf(
                                "modIcon" to InlineTextContent(
                                    Placeholder(
                                        width = 22.sp,
                                        height = 18.sp,
                                        placeholderVerticalAlign = PlaceholderVerticalAlign.Center
                                    )
                                ) {
                                    Image(
                                        painter = pair.first,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(22.dp)
                                            .height(18.dp)
                                            .padding(top = 2.dp, end = 6.dp)
                                            .align(Alignment.CenterVertically),
                                        colorFilter = ColorFilter.tint(colorResource(2131100648))
                                    )
                                }
                            )
                            val text = buildAnnotatedString {
                                // The id must match the key in inlineContent. [icon] is the
                                // alternate text for the placeholder.
                                appendInlineContent("modIcon", "[icon]")
                                withStyle(
                                    SpanStyle(
                                        fontSize = 12.sp,
                                        fontFamily = appFontFamily,
                                        fontWeight = FontWeight.SemiBold,
                                        color = colorResource(2131100648)
                                    )
                                ) {
                                    append(pair.second)
                                }
                            }
                            // A fixed 18sp line height, centered with no trimming, keeps the text
                            // vertically centered against the 18sp-high icon placeholder.
                            Text(
                                text = text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.CenterVertically),
                                inlineContent = inlineContent,
                                style = TextStyle(
                                    lineHeight = 18.sp,
                                    lineHeightStyle = LineHeightStyle(
                                        alignment = LineHeightStyle.Alignment.Center,
                                        trim = LineHeightStyle.Trim.None
                                    )
                                )
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                    }
                }
            }
        }

        // The 67dp column matches the thumbnail width above, so the quantity controls start at the
        // same x position as the title column.
        Row {
            Column(modifier = Modifier.width(67.dp)) {
                Text(
                    text = "Remove",
                    modifier = Modifier
                        .testTag("id_cart_product_remove_$index")
                        .padding(top = 8.dp)
                        .clickable { onRemoveClicked(lineItem) },
                    style = TextStyle(
                        fontSize = 12.sp,
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(2131100585)
                    )
                )
            }
            Column {
                Row {
                    Text(
                        modifier = Modifier
                            .testTag("id_cart_product_quantity_label_$index")
                            .align(Alignment.CenterVertically),
                        style = TextStyle(
                            fontFamily = appFontFamily,
                            fontWeight = FontWeight.Normal,
                            color = colorResource(2131100585)
                        ),
                        text = stringResource(2131952265)
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    val quantityShape = RoundedCornerShape(6.dp)
                    // The whole bordered box is one tap target, calling onUpdateQtyClicked with
                    // the item and group.flagCombinedShippingItem as the Boolean argument.
                    // requiredWidth fixes it at 50dp whatever the row offers, and clip comes
                    // before border and background so both follow the same 6dp shape.
                    Row(
                        modifier = Modifier
                            .testTag("id_cart_product_quantity_$index")
                            .clickable { onUpdateQtyClicked(lineItem, group.flagCombinedShippingItem) }
                            .requiredWidth(50.dp)
                            .clip(quantityShape)
                            .border(BorderStroke(1.dp, colorResource(2131099677)), quantityShape)
                            .background(colorResource(2131099676))
                            .padding(4.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The quantity is plain text in a 22dp slot, centered and limited to one
                        // line.
                        Text(
                            modifier = Modifier.width(22.dp),
                            style = TextStyle(
                                fontSize = 15.sp,
                                fontFamily = appFontFamily,
                                fontWeight = FontWeight.Normal,
                                color = colorResource(2131100585)
                            ),
                            text = lineItem.cartLineQuantity.toString(),
                            overflow = TextOverflow.Ellipsis,
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                        Image(
                            painter = painterResource(2131231021),
                            contentDescription = null,
                            modifier = Modifier
                                .width(20.dp)
                                .height(20.dp)
                                .align(Alignment.CenterVertically),
                            colorFilter = ColorFilter.tint(colorResource(2131100699))
                        )
                    }
                }
            }
        }
    }
}

/**
 * Wraps CartItem in DraggableItem with a two-anchor drag state and places the wishlist and delete
 * actions in a box at the end of the row; their positions follow the drag offset. The state is
 * remembered without keys, so anchors computed from the density of the first composition are kept
 * for the life of this item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DrawerMotionSwipeContainer(
    index: Int,
    group: LineItemGroup,
    lineItem: LineItem,
    onItemImageClicked: (NavLink?) -> Unit,
    onMoveToWishListClicked: (LineItem) -> Unit,
    onRemoveClicked: (LineItem) -> Unit,
    onUpdateQtyClicked: (LineItem, Boolean) -> Unit
) {
    val density = LocalDensity.current
    val actionWidth = 82.dp
    // The pixel width of one action. At density 2 this is 164px, and dragLimitPx below is 328px.
    val actionWidthPx = with(density) { actionWidth.toPx() }
    // Fully revealed, both actions are visible
    val dragLimitPx = with(density) { (2 * actionWidth).toPx() }
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // Offset 0 is the resting Center anchor, and dragLimitPx is the End anchor. With a positional
    // threshold of half the distance, a release past 164px of the 328px travel at density 2
    // settles at End, and a release short of that returns to Center. A fling faster than 100dp per
    // second, converted to px, picks the anchor in the fling direction instead.
    val state = remember {
        AnchoredDraggableState(
            initialValue = DragAnchors.Center,
            anchors = DraggableAnchors {
                DragAnchors.Center at 0f
                DragAnchors.End at dragLimitPx
            },
            positionalThreshold = { distance: Float -> distance * 0.5f },
            velocityThreshold = { with(density) { 100.dp.toPx() } },
            snapAnimationSpec = tween(),
            decayAnimationSpec = decayAnimationSpec
        )
    }
    // Same value as density above, read again for the height conversion in the positioning
    // callback.
    val localDensity = LocalDensity.current
    // Holds the measured height of the cart row so the action box can match it. It starts at 0dp,
    // so the actions have no height until the first layout reports the row size and the state
    // change recomposes.
    var itemHeight by remember { mutableStateOf(0.dp) }
    // The row goes in content and the actions go in firstComposable. Both are driven by the same
    // drag state.
    DraggableItem(
        state = state,
        content = {
            Box(
                modifier = Modifier.onGloballyPositioned { coordinates ->
                    itemHeight = with(localDensity) { coordinates.size.height.toDp() }
                }
            ) {
                // This Box exists to measure the row: after each layout, onGloballyPositioned
                // converts its pixel height to dp and writes it into itemHeight.
                CartItem(
                    index = index,
                    group = group,
                    lineItem = lineItem,
                    onItemImageClicked = onItemImageClicked,
                    onRemoveClicked = onRemoveClicked,
                    onUpdateQtyClicked = onUpdateQtyClicked,
                )
            }
        },
        firstComposable = {
            Box(
                modifier = Modifier
                    .height(itemHeight)
                    .align(Alignment.CenterEnd)
            ) {
                // Each action's x offset is a fixed base minus the current drag offset. The offset
                // is read inside the offset lambda during placement, so dragging moves the action
                // without recomposition. For this action the base is one action width: at rest it
                // sits 82dp right of the box start, and at the End anchor 82dp left of it.
                MoveToWishListAction(
                    Modifier
                        .width(actionWidth)
                        .fillMaxHeight()
                        .offset {
                            IntOffset(x = (actionWidthPx - state.requireOffset()).roundToInt(), y = 0)
                        }
                        .clickable { onMoveToWishListClicked(lineItem) }
                )
                DeleteAction(
                    Modifier
                        .width(actionWidth)
                        .height(itemHeight)
                        .offset {
                            // The base here is two action widths. At density 2 with a drag of
                            // 164px, the wishlist action is at x 0 and this one at 164px. At the
                            // End anchor of 328px they are at -164px and 0, so the two sit side by
                            // side with delete at the box start.
                            IntOffset(x = (2 * actionWidthPx - state.requireOffset()).roundToInt(), y = 0)
                        }
                        .clickable { onRemoveClicked(lineItem) }
                )
            }
        }
    )
}

/**
 * Error panel with a message from a resource and a Try again button. CartScreen passes a handler
 * that reloads the cart through the view model.
 */
@Composable
private fun ErrorCart(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp),
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(2131100717)
            ),
            text = stringResource(2131951716),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(22.dp))
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(2131100648),
                contentColor = Color.White,
                disabledContainerColor = colorResource(2131099677),
                disabledContentColor = colorResource(2131100584)
            )
        ) {
            Text("Try again")
        }
    }
}

/**
 * Empty cart panel with a heading, a description and a Continue shopping button that calls
 * onClick. The heading and description come from string resources.
 */
@Composable
private fun EmptyCart(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            style = TextStyle(
                fontSize = 20.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(2131100648)
            ),
            text = stringResource(2131952673),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Light,
                color = colorResource(2131100717)
            ),
            text = stringResource(2131952042),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(22.dp))
        Button(
            onClick = { onClick() },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(2131100648),
                contentColor = Color.White,
                disabledContainerColor = colorResource(2131099677),
                disabledContentColor = colorResource(2131100584)
            )
        ) {
            Text("Continue shopping")
        }
    }
}

/**
 * Full-width tappable entry. The whole column, including the 16dp top and bottom spacers, is the
 * tap target because clickable sits on the outer Column. Inside are an icon, a weighted column
 * holding a title and a subtitle, and a small tinted trailing image.
 */
@Composable
private fun createMyDealForest(link: NavLink, onClick: (link: NavLink) -> Unit) {
    Column(
        modifier = Modifier
            .testTag("id_cart_button_mydeal_forest")
            .background(colorResource(2131100733))
            .clickable { onClick(link) }
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .padding(start = 8.dp, end = 8.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131231056),
                contentDescription = null,
                modifier = Modifier
                    .width(30.dp)
                    .align(Alignment.CenterVertically)
            )

            Spacer(modifier = Modifier.width(12.dp))

            // weight(1f) lets the two texts take the width left between the leading icon and the
            // trailing image with its spacers.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    modifier = Modifier,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(2131100646)
                    ),
                    text = stringResource(2131952176),
                    textAlign = TextAlign.Start
                )
                Text(
                    modifier = Modifier,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(2131100585)
                    ),
                    text = stringResource(2131952164),
                    textAlign = TextAlign.Start
                )
            }

            Spacer(modifier = Modifier.width(16.dp))

            Image(
                painter = painterResource(2131231023),
                contentDescription = null,
                modifier = Modifier
                    .width(8.dp)
                    .height(14.dp)
                    .align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(colorResource(2131100699))
            )

            Spacer(modifier = Modifier.width(12.dp))
        }

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Shares its name with the MoECard type it draws. Only cards that are ImageCardItem are rendered,
 * through MoEImageCard; any other card produces no UI, leaving the slot empty.
 */
@Composable
private fun MoECard(
    modifier: Modifier = Modifier,
    card: MoECard,
    onMoECardClicked: (destination: MoECard.Destination) -> Unit
) {
    if (card is ImageCardItem) {
        MoEImageCard(modifier, card, onMoECardClicked)
    }
}
