/*
 * Draws the app's home feed from a HomeUiState, and hosts a bottom sheet for choosing a postal
 * suburb. The stateful HomeScreen collects state from HomeViewModel and owns whether the sheet is
 * shown. It then hands everything to the stateless HomeScreen, which builds a Scaffold with a
 * collapsing top bar and a LazyColumn. The list always starts with the search bar and the chips
 * row. The server-ordered banners follow, each sent by its bannerType string to a LazyListScope
 * builder that adds an item only when it has content, and an optional acknowledgement comes last.
 * Tapping the postcode chip opens the location sheet, choosing a suburb goes to
 * model.setPostalSuburb, and dismissing hides the sheet before its flag is cleared.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.features.home.ui.AcknowledgementSection
import com.zaldedex.mydeal.features.home.ui.BannerCarouselSection
import com.zaldedex.mydeal.features.home.ui.HomeChipsSlider
import com.zaldedex.mydeal.features.home.ui.HomeNavSlider
import com.zaldedex.mydeal.features.home.ui.LeaderBoardSection
import com.zaldedex.mydeal.features.home.ui.ProductsGrid
import com.zaldedex.mydeal.features.home.ui.ProductsSlider
import com.zaldedex.mydeal.features.home.ui.SaleBanners
import com.zaldedex.mydeal.features.home.ui.ThumbnailSlider
import com.zaldedex.mydeal.features.home.ui.ThumbnailWithTextSlider
import com.zaldedex.mydeal.features.home.ui.components.LeaderBoardBannerItem
import com.zaldedex.mydeal.features.home.ui.components.MessageBanner
import com.zaldedex.mydeal.ui.components.RecentlyViewedSlider
import com.zaldedex.mydeal.ui.components.SaleTimerComponent
import com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationBottomSheet
import app.product.vo.ProductItemVO
import home.models.Acknowledgement
import home.models.HomePageBanner
import home.models.SubBanner
import app.product.vo.MoECard
import app.product.vo.TimerItemVO
import home.HomeUiEdrState
import home.HomeUiState
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.domain.features.common.LinkType
import kotlinx.coroutines.launch

/**
 * Draws the screen only from uiState and the given callbacks; the only thing it creates is the
 * scroll behaviour. Whether the sheet shows, and the sheet's state, come from the caller.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
@Composable
fun HomeScreen(
    uiState: HomeUiState,
    isSheetOpen: Boolean,
    modalBottomSheetState: SheetState,
    onClick: (NavLink) -> Unit,
    onSearchFocus: () -> Unit,
    onAddToWishlist: (product: ProductItemVO, position: Int, screenTitle: String) -> Unit,
    onRemoveFromWishlist: (product: ProductItemVO, screenTitle: String) -> Unit,
    parseDeepLink: (String) -> Unit,
    onKnownDeepLink: (MyDealWebViewEvent) -> Unit,
    onHidePromoMsgBanner: () -> Unit,
    onPromotionClick: (SubBanner) -> Unit,
    onPostCodeClick: () -> Unit,
    onEdrClick: () -> Unit,
    onSelectPostalSuburb: (PostalSuburbSuggestion) -> Unit,
    onDismissBottomSheet: () -> Unit,
) {
    // Makes the bar slide away as the list scrolls up and come back as soon as it scrolls down.
    // This works only because the same behaviour's nestedScrollConnection is attached to the
    // Scaffold below, which feeds the LazyColumn's scroll deltas to the bar.
    val scrollBehaviour = TopAppBarDefaults.enterAlwaysScrollBehavior()

    // Setting testTagsAsResourceId exposes any testTag in this subtree as a view resource id, so
    // tools that look elements up by resource id can find them.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehaviour.nestedScrollConnection)
            .semantics { testTagsAsResourceId = true },
        topBar = {
            TopAppBar(
                title = { MyDealLogo(state = uiState) },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    scrolledContainerColor = Color.White,
                ),
                scrollBehavior = scrollBehaviour,
            )
        },
        content = { contentPadding ->
            LazyColumn(contentPadding = contentPadding) {
                // The search bar and chips are added no matter what, ahead of the banners, so they
                // stay at the top whatever banners the state holds.
                item {
                    HomeSearchBar(onSearchFocus = onSearchFocus)
                }
                // The EDR chip's enabled state follows the login flag, so logged-out users see it
                // disabled.
                buildChips(
                    isEdrVisible = uiState.isLoggedIn,
                    postalSuburb = uiState.postalSuburb,
                    edrState = uiState.edrState,
                    onPostCodeClick = onPostCodeClick,
                    onEdrClick = onEdrClick,
                )
                // Banners are drawn in the order the list gives them; this call places the MoE
                // card too, so the card needs no item of its own here.
                addHomePageBanners(
                    homePageBanners = uiState.homePageBanners,
                    onClick = onClick,
                    onAddToWishlist = onAddToWishlist,
                    onRemoveFromWishlist = onRemoveFromWishlist,
                    parseDeepLink = parseDeepLink,
                    onKnownDeepLink = onKnownDeepLink,
                    onPromotionClick = onPromotionClick,
                    showPromoMsgBanner = uiState.showPromoMsgBanner,
                    onHidePromoMsgBanner = onHidePromoMsgBanner,
                    moECard = uiState.moECard,
                    dealIdsBeingProcessed = uiState.dealIdsBeingProcessed,
                )
                // The acknowledgement goes last and only when present; its builder also skips
                // blank text.
                uiState.acknowledgement?.let { buildAcknowledgementSection(it, onClick) }
            }

            if (isSheetOpen) {
                // Pre-fills the sheet's search with the current suburb label; with no suburb
                // chosen the search starts empty.
                val text = uiState.postalSuburb?.label.orEmpty()
                // The sheet is composed only while isSheetOpen is true, so removing it from
                // composition is what finally closes it.
                UpdateLocationBottomSheet(
                    sheetState = modalBottomSheetState,
                    onDismiss = { onDismissBottomSheet() },
                    onItemSelected = onSelectPostalSuburb,
                    initialSearchText = text
                )
            }
        }
    )

    // The view is read during composition because the effect's coroutine block cannot read
    // composition locals.
    val view = LocalView.current

    // Keyed on Unit, this runs once when HomeScreen enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        view.hideKeyboard()
    }
}

/**
 * Stateful entry point. It gets the view model from Hilt by default, keeps the sheet's UI state
 * locally and adapts both to the stateless overload.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    model: HomeViewModel = hiltViewModel(),
    onClick: (NavLink) -> Unit,
    onSearchFocus: () -> Unit,
    onAddToWishlist: (product: ProductItemVO, position: Int, screenTitle: String) -> Unit,
    onRemoveFromWishlist: (product: ProductItemVO, screenTitle: String) -> Unit,
    parseDeepLink: (String) -> Unit,
    onKnownDeepLink: (MyDealWebViewEvent) -> Unit,
    onHidePromoMsgBanner: () -> Unit,
    onPromotionClick: (SubBanner) -> Unit,
    onEdrClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED, so state changes in the background
    // do not recompose the screen.
    val uiState by model.state.collectAsStateWithLifecycle()
    // Held with remember, not rememberSaveable, so the sheet flag goes back to false when the
    // activity is recreated.
    var isSheetVisible by remember { mutableStateOf(false) }
    // The sheet has no half-open stop; it opens fully expanded and hides straight from there.
    val modalBottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Postcode clicks only set the flag; the sheet itself is shown by the stateless overload on
    // the next recomposition.
    HomeScreen(
        uiState = uiState,
        isSheetOpen = isSheetVisible,
        modalBottomSheetState = modalBottomSheetState,
        onClick = onClick,
        onSearchFocus = onSearchFocus,
        onAddToWishlist = onAddToWishlist,
        onRemoveFromWishlist = onRemoveFromWishlist,
        parseDeepLink = parseDeepLink,
        onKnownDeepLink = onKnownDeepLink,
        onHidePromoMsgBanner = onHidePromoMsgBanner,
        onPromotionClick = onPromotionClick,
        onPostCodeClick = { isSheetVisible = true },
        onEdrClick = onEdrClick,
        onSelectPostalSuburb = { postalSuburb -> model.setPostalSuburb(postalSuburb) },
        onDismissBottomSheet = {
            coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
                // Runs when the hide animation finishes or is cancelled, so the sheet animates out
                // before the flag removes it from composition. Clearing the flag first would drop
                // it without animating.
                isSheetVisible = false
            }
        }
    )
}

/**
 * Adds an item only for non-blank text. A click with no navLink does nothing.
 */
private fun LazyListScope.buildAcknowledgementSection(
    acknowledgement: Acknowledgement,
    onClick: (NavLink) -> Unit
) {
    if (acknowledgement.txt.isNotBlank()) {
        item {
            AcknowledgementSection(
                text = acknowledgement.txt,
                onClick = {
                    acknowledgement.navLink?.let(onClick)
                },
                modifier = Modifier.padding(vertical = 16.dp)
            )
        }
    }
}

/**
 * Maps each banner, in list order, to the builder for its bannerType; types not listed here add
 * nothing. The MoE card is placed after every BannerCarousel entry, even one whose carousel shows
 * nothing because it has no sub-banners. It goes after the nav links only when the list has no
 * carousel, and with neither type present the card is not shown.
 */
private fun LazyListScope.addHomePageBanners(
    homePageBanners: List<HomePageBanner>,
    onClick: (NavLink) -> Unit,
    onAddToWishlist: (product: ProductItemVO, position: Int, screenTitle: String) -> Unit,
    onRemoveFromWishlist: (product: ProductItemVO, screenTitle: String) -> Unit,
    parseDeepLink: (String) -> Unit,
    onKnownDeepLink: (MyDealWebViewEvent) -> Unit,
    onPromotionClick: (SubBanner) -> Unit,
    showPromoMsgBanner: Boolean,
    onHidePromoMsgBanner: () -> Unit,
    moECard: MoECard?,
    dealIdsBeingProcessed: List<Int>,
) {
    // Example: with [ScrollingNavLinks, BannerCarousel] and a non-null moECard, the nav-links step
    // finds a carousel and adds no card. The carousel step then adds the carousel and the card, so
    // the card shows once, after the carousel.
    homePageBanners.forEach { homePageBanner ->
        when (homePageBanner.bannerType) {
            "App_Home_LeaderboardBanners" -> {
                buildLeaderBoardSection(homePageBanner, onClick)
            }

            "App_Home_SF_ProductSlider" -> {
                // The slider is built with wishlisting allowed.
                buildProductsSlider(homePageBanner, true, onClick, onAddToWishlist, onRemoveFromWishlist, dealIdsBeingProcessed)
            }

            "App_Home_SaleTiles" -> {
                buildSaleBanners(homePageBanner, onClick)
            }

            "App_Home_SF_StackedProducts" -> {
                // The grid is built with canAddToWishList false, unlike the sliders.
                buildProductsGrid(homePageBanner, false, onClick, onAddToWishlist, onRemoveFromWishlist, dealIdsBeingProcessed)
            }

            "App_Home_BannerCarousel" -> {
                buildBannerCarouselSection(homePageBanner, onClick, onPromotionClick)
                if (moECard != null) {
                    buildMoECard(moECard, parseDeepLink, onKnownDeepLink)
                }
            }

            "App_Home_SliderThumbnailsOnly" -> {
                buildThumbnailSlider(homePageBanner, onClick)
            }

            "App_Home_SliderThumbnailsTitles" -> {
                buildThumbnailWithTextSlider(homePageBanner, onClick)
            }

            "App_Home_PromoMessageBanner" -> {
                // While showPromoMsgBanner is false the whole banner is left out, whatever
                // sub-banners it has.
                if (showPromoMsgBanner) {
                    buildMessageBanner(homePageBanner, onClick, onHidePromoMsgBanner)
                }
            }

            "App_Home_SaleTimer" -> {
                // Adds the timer only when it is ending soon; see buildTimerItem.
                buildTimerItem(homePageBanner)
            }

            "App_Home_RecentlyViewedBanner" -> {
                buildRecentlyViewedSection(homePageBanner, onClick)
            }

            "App_Home_Category_Deals_Slider" -> {
                // Category deal sliders go through the same builder, with the same arguments, as
                // the SF product slider.
                buildProductsSlider(
                    homePageBanner,
                    true,
                    onClick,
                    onAddToWishlist,
                    onRemoveFromWishlist,
                    dealIdsBeingProcessed,
                )
            }

            "App_Home_ScrollingNavLinks" -> {
                buildHomeNavSlider(homePageBanner, onClick)

                //Without a banner carousel in the list, the MoE card goes right after the nav links.
                val isBannerCarouselExist =
                    homePageBanners.any { it.bannerType == "App_Home_BannerCarousel" }
                if (!isBannerCarouselExist && moECard != null) {
                    buildMoECard(moECard, parseDeepLink, onKnownDeepLink)
                }
            }
        }
    }
}
/**
 * Wraps the chip row in a single item. isEdrVisible becomes the row's isEnabled, so it sets
 * whether the chips are enabled rather than whether they are shown.
 */
private fun LazyListScope.buildChips(
    isEdrVisible: Boolean,
    postalSuburb: PostalSuburbSuggestion?,
    edrState: HomeUiEdrState,
    onPostCodeClick: () -> Unit,
    onEdrClick: () -> Unit
) {
    item {
        HomeChipsSlider(
            isEnabled = isEdrVisible,
            edrState = edrState,
            suggestion = postalSuburb,
            onPostCodeClick = onPostCodeClick,
            onEdrClick = onEdrClick,
        )
    }
}

/**
 * Adds nothing for a banner with no sub-banners; otherwise the nav slider is drawn on a white
 * background.
 */
private fun LazyListScope.buildHomeNavSlider(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            HomeNavSlider(
                banners = homePageBanner.subBanners,
                modifier = Modifier.background(Color.White),
                onClick = onClick
            )
        }
    }
}
/**
 * The section reports a nullable link; a null one is dropped instead of being passed on.
 */
private fun LazyListScope.buildLeaderBoardSection(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            LeaderBoardSection(
                banners = homePageBanner.subBanners,
                onClick = { it?.let(onClick) },
                modifier = Modifier.fillMaxWidth(),
                title = homePageBanner.headerText,
                showViewAll = homePageBanner.flagShowSeeAll,
            )
        }
    }
}

/**
 * Adds one item for each sub-banner with a non-blank description. Every item shares the banner's
 * header text and the same close callback, and showDivider follows flagShowSeeAll.
 */
private fun LazyListScope.buildMessageBanner(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit,
    onHidePromoMsgBanner: () -> Unit,
) {
    homePageBanner.subBanners.forEach { subBanner ->
            if (!subBanner.description.isNullOrBlank()) {
                item {
                    MessageBanner(
                        message = subBanner.description ?: "",
                        title = homePageBanner.headerText,
                        showDivider = homePageBanner.flagShowSeeAll,
                        onBackgroundClick = { onClick(subBanner.navLink) },
                        onCloseClick = { onHidePromoMsgBanner() },
                    )
                }
            }
    }
}
/**
 * Draws the MoE card as a leaderboard banner, with an empty image URL when the card has none. A
 * click resolves the card's URL: if MyDealWebViewEvent.from recognises it, the event goes to
 * onKnownDeepLink. Otherwise the raw URL, or an empty string when it is null, goes to onDeepLink.
 */
private fun LazyListScope.buildMoECard(
    moECard: MoECard,
    onDeepLink: (deepLink: String) -> Unit,
    onKnownDeepLink: (event: MyDealWebViewEvent) -> Unit
) {
    item {
        // The scope is tied to this lazy item, so a click still running is cancelled once the item
        // scrolls out of composition.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current
        LeaderBoardBannerItem(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 8.dp, end = 16.dp),
            imageUrl = moECard.getImageUrl() ?: "",
            onClick = {
                coroutineScope.launch {
                    val destinationUrl = moECard.getNavigateUrl()
                    val event = MyDealWebViewEvent.from(context, destinationUrl)
                    if (event != null) {
                        onKnownDeepLink(event)
                    } else {
                        onDeepLink(destinationUrl.orEmpty())
                    }
                }
            }
        )
    }
}

/**
 * Adds nothing when the banner has no products. Each deal is turned into a VO, and
 * isSavedToWishList is then replaced by whether the deal's id is in dealIdsBeingProcessed.
 */
private fun LazyListScope.buildProductsGrid(
    homePageBanner: HomePageBanner,
    canAddToWishList: Boolean,
    onClick: (NavLink) -> Unit,
    onAddToWishlist: (product: ProductItemVO, position: Int, screenTitle: String) -> Unit,
    onRemoveFromWishlist: (product: ProductItemVO, screenTitle: String) -> Unit,
    dealIdsBeingProcessed: List<Int>
) {
    if (homePageBanner.products.isNotEmpty()) {
        item {
            ProductsGrid(
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                products = homePageBanner.products.map { deal ->
                    val product = deal.toDealVO(canAddProductToWishList = canAddToWishList)
                    // Example: with dealIdsBeingProcessed [12, 40], deal 40 gets true and deal 7
                    // gets false, whatever toDealVO set.
                    product.copy(isSavedToWishList = dealIdsBeingProcessed.any { it == deal.id })
                },
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                title = homePageBanner.headerText,
                onClick = onClick,
                onWishListClick = onAddToWishlist,
                onAddToCartClick = onRemoveFromWishlist
            )
        }
    }
}

/**
 * Same mapping as buildProductsGrid, but drawn as one horizontal slider with only top padding.
 */
private fun LazyListScope.buildProductsSlider(
    homePageBanner: HomePageBanner,
    canAddToWishList: Boolean,
    onClick: (link: NavLink) -> Unit,
    onAddToWishlist: (product: ProductItemVO, position: Int, screenTitle: String) -> Unit,
    onRemoveFromWishlist: (product: ProductItemVO, screenTitle: String) -> Unit,
    dealIdsBeingProcessed: List<Int>
) {
    if (homePageBanner.products.isNotEmpty()) {
        item {
            ProductsSlider(
                modifier = Modifier.padding(top = 8.dp),
                products = homePageBanner.products.map { deal ->
                    val product = deal.toDealVO(canAddProductToWishList = canAddToWishList)
                    product.copy(isSavedToWishList = dealIdsBeingProcessed.any { it == deal.id })
                },
                title = homePageBanner.headerText,
                onClick = onClick,
                onDealClick = onAddToWishlist,
                onDealAction = onRemoveFromWishlist
            )
        }
    }
}

/**
 * A null recently viewed list counts as empty, so no item is added. A click turns the item's value
 * into an Int and navigates with a DEAL link.
 */
private fun LazyListScope.buildRecentlyViewedSection(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    val recentlyViewedDeals = homePageBanner.recentlyViewedDealList ?: emptyList()
    if (recentlyViewedDeals.isNotEmpty()) {
        item {
            RecentlyViewedSlider(
                recentlyViewedList = recentlyViewedDeals,
                horizontalPadding = 16.dp,
                scrollToIndex = -1,
                onItemClick = { onClick(NavLink(LinkType.DEAL, it.toInt())) },
                content = {
                    Text(text = homePageBanner.headerText)
                }
            )
        }
    }
}

/**
 * Adds nothing without sub-banners. The padding is 16dp on the start, top and end, and 8dp on the
 * bottom.
 */
private fun LazyListScope.buildSaleBanners(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            SaleBanners(
                banners = homePageBanner.subBanners,
                modifier = Modifier.padding(16.dp, 16.dp, 16.dp, 8.dp),
                onClick = onClick
            )
        }
    }
}

private fun LazyListScope.buildThumbnailSlider(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            ThumbnailSlider(
                banners = homePageBanner.subBanners,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                title = homePageBanner.headerText,
                showSeeAll = homePageBanner.flagShowSeeAll,
            )
        }
    }
}

private fun LazyListScope.buildThumbnailWithTextSlider(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            ThumbnailWithTextSlider(
                banners = homePageBanner.subBanners,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                title = homePageBanner.headerText,
                showViewAll = homePageBanner.flagShowSeeAll,
            )
        }
    }
}
/**
 * The timer is rebuilt from endDate every time the list content is built. isEndingSoon is checked
 * only then, so the section appears or disappears only when the content is rebuilt. Tapping the
 * timer does nothing.
 */
private fun LazyListScope.buildTimerItem(
    homePageBanner: HomePageBanner
) {
    val timer = TimerItemVO(
        eventEndTime = homePageBanner.endDate
    )

    if (timer.isEndingSoon) {
        item {
            SaleTimerComponent(
                timerItemVO = timer,
                onClick = { }
            )
        }
    }
}
/**
 * Adds nothing without sub-banners. addHomePageBanners still places the MoE card after this call
 * in that case.
 */
private fun LazyListScope.buildBannerCarouselSection(
    homePageBanner: HomePageBanner,
    onClick: (NavLink) -> Unit,
    onPromotionClick: (promotion: SubBanner) -> Unit,

) {
    if (homePageBanner.subBanners.isNotEmpty()) {
        item {
            BannerCarouselSection(
                banners = homePageBanner.subBanners,
                onClick = onClick,
                onPromotionClick = onPromotionClick,
                modifier = Modifier.fillMaxWidth(),
                sectionTitle = homePageBanner.headerText,
                showViewAll = homePageBanner.flagShowSeeAll,
            )
        }
    }

}
