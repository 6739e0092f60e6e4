/*
 * Renders a product listing screen in Compose from the view model's collected state: a search
 * toolbar, a two-column lazy grid, and a modal sort-and-filter drawer that opens from the end
 * side. Scroll position flows from the grid state into a derived reachedBottom flag, which
 * triggers loadMore once each time the list end comes into view. The sort button opens the shared
 * drawer state, and the back handler closes that drawer before it lets back navigation happen. The
 * helpers below draw the toolbar, the sort button, the title with its result count and tooltip,
 * and a full-width MoE card row.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.models.FontSizeRange
import app.product.vo.ProductItemVO
import com.zaldedex.mydeal.features.common.vo.MoECardType
import com.zaldedex.mydeal.ui.components.HorizontalSellerRatingComponent
import app.product.vo.MoECard
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.ui.components.AutoResizeText
import com.zaldedex.mydeal.ui.components.MoEImageCard
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import designsystem.AccentBlue
import designsystem.AppTypeScheme
import designsystem.LightGray
import designsystem.PrimaryIconColor
import designsystem.TooltipIconColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listing.ListingScreenState

/**
 * Hosts the whole listing and passes every user action out through the callback parameters, so
 * navigation and tracking stay with the caller. The grid state can be supplied by the caller,
 * which lets the caller keep the scroll position; windowSize only decides how wide the drawer is.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProductListingScreen(
    model: CategoryListingViewModel = hiltViewModel(),
    state: LazyGridState = rememberLazyGridState(),
    windowSize: WindowSizeClass,
    loadMore: () -> Unit,
    onItemWishListStateChangeListener: (ProductItemVO, Boolean, Int) -> Unit,
    onDealClick: (ProductItemVO, Int) -> Unit,
    onCouponBannerClick: (SaleEventInfoVO) -> Unit,
    onSellerRatingClick: () -> Unit,
    onTimberStop: () -> Unit,
    onBackClick: () -> Unit,
    onSearchViewFocused: () -> Unit,
    onNavLinkClick: (NavLink) -> Unit,
    onResultTooltipClick: (String) -> Unit,
    onMoECardClick: (MoECard.Destination) -> Unit,
) {
    // Collected with lifecycle awareness, so collection pauses while the lifecycle is below
    // STARTED, and each new value recomposes the screen.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // The grid content reads the state through this holder.
    val uiStateHolder = rememberUpdatedState(uiState)
    // Until the flow emits, a default ListingScreenState() is used, so the first composition never
    // waits on the view model.
    val screenState by model.screenState.collectAsStateWithLifecycle(initialValue = ListingScreenState())
    // The drawer starts closed; the sort button opens it, and the back handler and drawer content
    // act on this same state.
    val drawerState = rememberDrawerState(initialValue = DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    // May be null when no keyboard controller is available, which is why every use goes through a
    // safe call or is passed on as nullable.
    val keyboardController = LocalSoftwareKeyboardController.current

    // True once the last visible item is the last item of a non-trivial list.
    val reachedBottom by remember {
        // derivedStateOf re-reads layout info on each scroll but notifies only when the boolean
        // flips, so the LaunchedEffect below restarts only on transitions rather than every frame.
        derivedStateOf {
            val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
            // Examples: with 10 items and last visible index 9 this is true; with a single item
            // the index is 0, so it is false; with an empty grid the last item is null, null != 0
            // is true but null == -1 is false, so it is false.
            lastVisibleItem?.index != 0 && lastVisibleItem?.index == state.layoutInfo.totalItemsCount - 1
        }
    }

    // close() is a suspending animation, so it must run in a coroutine; the parameters shadow the
    // outer values of the same name.
    fun closeDrawer(scope: CoroutineScope, drawerState: DrawerState) {
        scope.launch {
            drawerState.close()
        }
    }

    // Intercepts system back while this screen is composed; an open drawer takes priority, so the
    // first back press only closes it.
    BackHandler {
        if (drawerState.isOpen) {
            closeDrawer(scope, drawerState)
        } else {
            onBackClick()
        }
    }

    AppTheme {
        // Wider screens get a narrower fraction: Compact uses 0.75, Medium and Expanded use 0.4,
        // and the else branch covers any other size class with 0.8.
        val drawerWidthFraction = when (windowSize.widthSizeClass) {
            WindowWidthSizeClass.Compact -> 0.75f
            WindowWidthSizeClass.Medium, WindowWidthSizeClass.Expanded -> 0.4f
            else -> 0.8f
        }

        // Rtl makes the drawer open from the end side; its sheet and the screen content switch back to Ltr.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
            // Gestures are enabled only while the drawer is open, so a swipe can close it but
            // never open it; only the sort button opens it.
            ModalNavigationDrawer(
                drawerState = drawerState,
                gesturesEnabled = drawerState.isOpen,
                drawerContent = {
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // The width is a fraction of the screen. For example, 0.75 of a 400dp
                        // compact screen gives a 300dp sheet.
                        // The sheet holds the sort-and-filter screen (sub-categories show as a slider in the grid).
                        NavigationDrawerContent(drawerState, LocalConfiguration.current.screenWidthDp * drawerWidthFraction, uiStateHolder, model, scope, keyboardController)()
                    }
                }
            ) {
                // Without switching back to Ltr, the toolbar and grid would inherit the Rtl
                // direction that was set only to flip the drawer side.
                CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                    // Keyed on reachedBottom, so loadMore runs once per false-to-true change. If
                    // loading appends items, the flag drops back to false until the new end is
                    // reached; if nothing is appended, it stays true and no further call happens
                    // until the user scrolls away and back.
                    LaunchedEffect(reachedBottom) {
                        if (reachedBottom) {
                            loadMore()
                        }
                    }

                    // The Scaffold's padding is applied to the Column so the grid starts below the
                    // top bar, and the nested scroll connection reports grid scrolling to the app
                    // bar scroll behavior.
                    Scaffold(
                        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
                        topBar = {
                            SearchViewToolbar(
                                searchQuery = uiState.query.orEmpty(),
                                onBackClick = onBackClick,
                                onFocus = {
                                    keyboardController?.hide()
                                    onSearchViewFocused()
                                }
                            )
                        }
                    ) { paddingValues ->
                        Column(Modifier.padding(paddingValues)) {
                        // Two fixed columns; weight(1f) gives the grid the Column's remaining
                        // height, and the shared state is what reachedBottom observes.
                        LazyVerticalGrid(
                            columns = GridCells.Fixed(2),
                            state = state,
                            modifier = Modifier.weight(1f)
                        ) {
                            // maxLineSpan makes the header take a whole row, both cells, instead
                            // of one column; a null total shows as 0.
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                TitleAndResult(
                                    text = uiState.title,
                                    count = uiState.totalResult ?: 0,
                                    linkType = uiState.listingType,
                                    hasTooltip = uiState.isTotalRounded,
                                    tooltip = uiState.listingTooltip,
                                    onClick = { uiState.listingTooltip?.let(onResultTooltipClick) }
                                )
                            }
                            // open() suspends while it animates, so it is launched in the
                            // composition scope rather than called directly from the click.
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                SortAndFilterButton(
                                    count = uiState.appliedRefinementCount,
                                    onClick = {
                                        scope.launch {
                                            drawerState.open()
                                        }
                                    }
                                )
                            }
                            // The rows below the header (MoE card, seller rating, sale timer, shipping offer,
                            // coupon, sub-categories, deals, empty results, trending and recommended deals,
                            // loading more) are drawn by the grid content.
                            ProductListingGridContent(
                                state = uiStateHolder,
                                onMoECardClick = onMoECardClick,
                                onSellerRatingClick = onSellerRatingClick,
                                changed = 0,
                                onSaleTimerClick = onTimberStop,
                                onSaleEventClick = onCouponBannerClick,
                                onNavLinkClick = onNavLinkClick,
                                navChanged = 0,
                                itemContent = onItemWishListStateChangeListener,
                                onItemClick = onDealClick,
                                style = this@Column,
                            ).invoke(this)
                        }
                        }
                    }
                }
            }
        }
    }
}

/********************SEARCH TOOLBAR********************/

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchViewToolbar(
    modifier: Modifier = Modifier,
    searchQuery: String = "",
    onBackClick: () -> Unit,
    onFocus: () -> Unit,
) {
    // The field never applies typed text itself: onValueChange is empty, and both clear and focus
    // call onFocus, which in the screen hides the keyboard and hands off to onSearchViewFocused.
    TopAppBar(
        title = {
            MyDealSearchTextField(
                label = stringResource(R.string.label_search_hint),
                textValue = searchQuery,
                onValueChange = {},
                onClearClick = { onFocus() },
                onFocus = { onFocus() }
            )
        },
        modifier = modifier,
        navigationIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_no_btn),
                contentDescription = stringResource(R.string.title_screen_reader_back_button),
                modifier = Modifier.clickable { onBackClick() },
                tint = PrimaryIconColor
            )
        }
    )
}


/********************ACTION BUTTONS********************/
@Composable
private fun SortAndFilterButton(
    modifier: Modifier = Modifier,
    count: Int,
    onClick: () -> Unit,
) {
    // The background is applied before padding, so the padded area is tinted too; the whole row is
    // the click target.
    Row(
        modifier = modifier
            .background(LightGray)
            .padding(vertical = 8.dp)
            .wrapContentWidth()
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count is passed as a format argument only when positive: 3 gives " (3)", while 0
        // gives an empty string, so no "(0)" appears.
        Text(
            text = stringResource(id = R.string.title_sort_and_filter, if (count > 0) " ($count)" else ""),
            style = AppTypeScheme.current.labelText
        )

        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = PrimaryIconColor
        )
    }
}

/**
 * One flag controls both clickability and the tooltip icon, so the text is tappable only when the
 * icon shows.
 */
@Composable
private fun TextWithTooltip(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .wrapContentHeight()
            .clickable(enabled = enabled) { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text shrinks between 12sp and the style's own size to stay on one line; an
        // Unspecified color falls back to the style's color.
        AutoResizeText(
            text = text,
            fontSizeRange = FontSizeRange(12.sp, textStyle.fontSize),
            modifier = Modifier.wrapContentWidth(),
            color = if (color == Color.Unspecified) textStyle.color else color,
            maxLines = 1,
            style = textStyle
        )
        // The icon appears only when enabled, which keeps it matched with the click handling on
        // the Row.
        if (enabled) {
            Image(
                painter = painterResource(id = R.drawable.ic_img_tooltip),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(18.dp),
                colorFilter = ColorFilter.tint(TooltipIconColor)
            )
        }
    }
}

/**
 * Draws the centered header. Two inputs are separate: hasTooltip picks which result string is
 * used, while a non-empty tooltip enables the icon and the click.
 */
@Composable
internal fun TitleAndResult(
    text: String,
    count: Int,
    linkType: LinkType,
    hasTooltip: Boolean,
    tooltip: String?,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both strings are formatted with the same count; only the resource differs, so a true
        // hasTooltip changes the wording even when there is no tooltip to show.
        val resultText = if (hasTooltip) {
            stringResource(R.string.label_listing_result_tooltip, count)
        } else {
            stringResource(R.string.label_listing_result, count)
        }

        // The title shrinks between 12sp and 17sp to fit on one line; the test tag lets UI tests
        // find it.
        AutoResizeText(
            text = text,
            fontSizeRange = FontSizeRange(12.sp, 17.sp),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("id_listing_searchresults_title"),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = AppTypeScheme.current.titleText
        )

        Spacer(modifier = Modifier.height(2.dp))

        // The onClick passed by the screen sends the tooltip text to onResultTooltipClick, and it
        // only fires when the tooltip is non-empty.
        TextWithTooltip(
            modifier = Modifier.testTag("id_listing_label_result"),
            text = resultText,
            enabled = !tooltip.isNullOrEmpty(),
            textStyle = AppTypeScheme.current.labelText,
            color = AccentBlue,
            onClick = onClick
        )
    }
}

/**
 * Adds one full-width grid item for the card. The item is added whatever the card type, but only
 * the IMAGE type draws anything, so other types leave an empty row.
 */
internal fun LazyGridScope.buildMoECard(
    moECard: MoECard,
    onMoECardClick: (MoECard.Destination) -> Unit,
) {
    item(span = { GridItemSpan(maxLineSpan) }) {
        if (moECard.type == MoECardType.IMAGE) {
            MoEImageCard(Modifier.fillMaxWidth(), moECard, onMoECardClick)
        }
    }
}
