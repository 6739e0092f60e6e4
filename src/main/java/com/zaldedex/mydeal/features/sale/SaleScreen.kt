/*
 * Builds the sale landing screen from a view model's UI state: a fixed header with a back icon, a
 * search field and the sale title, followed by a scrolling list of banner sections. Each entry in
 * the state's banner list is matched on its bannerType string and handed to one private builder.
 * That builder adds at most one LazyColumn item, and only when the section has content. Every user
 * action goes straight to a caller-supplied callback. The screen itself keeps only the search text
 * as local state.
 */
package com.zaldedex.mydeal.features.sale

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.features.home.ui.BannerCarouselSection
import com.zaldedex.mydeal.features.home.ui.LeaderBoardSection
import com.zaldedex.mydeal.features.home.ui.ProductsGrid
import com.zaldedex.mydeal.features.home.ui.SaleBanners
import com.zaldedex.mydeal.features.home.ui.ThumbnailSlider
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import app.product.vo.ProductItemVO
import home.models.HomePageBanner
import home.models.SubBanner
import analytics.ViewUnmasker
import com.zaldedex.module.common.ui.theme.AppTheme

/**
 * Composes the whole sale page. The view model is read only through its state flow, so every
 * navigation, wishlist and back action is left to the caller's lambdas. The banner order in the
 * list matches the order of uiState.banners.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun SaleScreen(
    viewModel: SaleViewModel,
    onBackClicked: () -> Unit,
    onSearchBarFocusedClicked: () -> Unit,
    onClick: (NavLink) -> Unit,
    onPromotionClick: (SubBanner) -> Unit,
    onAddToWishlist: (ProductItemVO, Int, String) -> Unit,
    onRemoveFromWishlist: (ProductItemVO, String) -> Unit
) {
    // collectAsState with no initial value is only defined on StateFlow, so the first frame draws
    // the flow's current value. Each later emission triggers a recomposition.
    val uiState by viewModel.uiStateFlow.collectAsState()

    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(id = R.color.ui_kit_color_background)),
        verticalArrangement = Arrangement.Top
    ) {
        // remember keeps the text across recompositions but not after the screen leaves
        // composition, so the field starts empty on every fresh entry. Typing changes only this
        // local value and is never sent to the view model.
        var searchText by remember { mutableStateOf("") }

        Column(
            modifier = Modifier.background(Color.White)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // padding comes before clickable, so the 20 dp start inset is not part of the tap
                // target; only the icon's own bounds respond to a back tap.
                Image(
                    painter = painterResource(id = 2131231022),
                    contentDescription = null,
                    modifier =
                        Modifier
                            .padding(start = 20.dp)
                            .clickable { onBackClicked() }
                            .align(Alignment.CenterVertically),
                    colorFilter = ColorFilter.tint(colorResource(id = 2131100585))
                )

                // Focusing the field calls onSearchBarFocusedClicked. Edits and the clear button
                // only rewrite searchText.
                MyDealSearchTextField(
                    textValue = searchText,
                    label = stringResource(id = 2131952139),
                    onValueChange = { searchText = it },
                    onClearClick = { searchText = "" },
                    modifier =
                        Modifier
                            .background(Color.White)
                            .padding(start = 10.dp, end = 10.dp, bottom = 0.dp),
                    onFocus = onSearchBarFocusedClicked
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // The title is centred across the full width and changes whenever the collected
            // state's title changes.
            Text(
                text = uiState.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title
            )

            Spacer(modifier = Modifier.height(12.dp))
        }

        // The list is rebuilt from uiState on every recomposition, so a new banners list from the
        // view model replaces every section.
        LazyColumn {
            if (!uiState.isLoading) {
                // Types are compared as exact, case-sensitive strings, and unknown types add
                // nothing. For example, [Carousel, an unknown type, SalesTiles], both with
                // sub-banners, yields two section items plus the trailing spacer.
                uiState.banners.forEach { homePageBanner ->
                    when (homePageBanner.bannerType) {
                        "App_Sale_SliderThumbnailsOnly" -> {
                            buildThumbnailSlider(this, homePageBanner, onClick)
                        }

                        "App_Sale_Carousel" -> {
                            buildBannerCarouselSection(this, homePageBanner, onClick, onPromotionClick)
                        }

                        "App_Sale_StackedProducts" -> {
                            // Only the product grid receives wishlistIds, so it is the one section
                            // whose saved flags follow the state.
                            buildProductsGrid(
                                lazyListScope = this,
                                section = homePageBanner,
                                shouldHideSaveTextLabel = false,
                                onClick = onClick,
                                onAddToWishlist = onAddToWishlist,
                                onRemoveFromWishlist = onRemoveFromWishlist,
                                wishlistIds = uiState.wishlistIds
                            )
                        }

                        "App_Sale_LeaderboardBanners" -> {
                            buildLeaderBoardSection(this, homePageBanner, onClick)
                        }

                        "App_Sale_SalesTiles" -> {
                            buildSaleBanners(this, homePageBanner, onClick)
                        }

                        else -> {}
                    }
                }
            } else {
                // While isLoading is true, no banner sections are built, even if banners already
                // holds data.
                item { Spacer(modifier = Modifier.padding(10.dp)) }
            }

            // Added after either branch, so the list always ends with this bottom spacer.
            item { Spacer(modifier = Modifier.padding(20.dp)) }
        }

        // The view is captured during composition because a CompositionLocal cannot be read from
        // inside the coroutine. LaunchedEffect(Unit) runs once per entry into composition, not on
        // each recomposition.
        val view = LocalView.current
        // Unmask the screen's view once it enters composition
        LaunchedEffect(Unit) {
            ViewUnmasker.unmask(view)
        }
    }
}

/**
 * Puts the whole grid into a single lazy item rather than one item per product, so the grid is
 * composed as one block. An empty product list adds nothing, not even the header text.
 */
private fun buildProductsGrid(
    lazyListScope: LazyListScope,
    section: HomePageBanner,
    shouldHideSaveTextLabel: Boolean,
    onClick: (NavLink) -> Unit,
    onAddToWishlist: (ProductItemVO, Int, String) -> Unit,
    onRemoveFromWishlist: (ProductItemVO, String) -> Unit,
    wishlistIds: List<Int>
) {
    // The mapping runs inside the item lambda, so it is redone whenever that item recomposes. Each
    // deal's saved flag comes only from wishlistIds, whatever toDealVO set. For example, with
    // wishlistIds [5, 9] and deals with ids 5 and 7, the flags are true and false. contains scans
    // the list for every deal.
    if (section.products.isNotEmpty()) {
        lazyListScope.item {
            ProductsGrid(
                products =
                    section.products.map { deal ->
                        val dealVo =
                            deal.toDealVO(
                                shouldHideSaveTextLabel = shouldHideSaveTextLabel
                            )
                        // Override savedToWishList based on wishlistIds list
                        dealVo.copy(
                            isSavedToWishList = wishlistIds.contains(deal.id)
                        )
                    },
                onClick = onClick,
                modifier =
                    Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp
                        ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                title = section.headerText,
                onWishListClick = onAddToWishlist,
                onAddToCartClick = onRemoveFromWishlist
            )
        }
    }
}

/**
 * Adds one full-width carousel item for sections that have sub-banners. flagShowSeeAll is passed
 * on as showViewAll, and the section header becomes the carousel title.
 */
private fun buildBannerCarouselSection(
    lazyListScope: LazyListScope,
    section: HomePageBanner,
    onClick: (NavLink) -> Unit,
    onPromotionClick: (SubBanner) -> Unit
) {
    if (section.subBanners.isNotEmpty()) {
        lazyListScope.item {
            BannerCarouselSection(
                banners = section.subBanners,
                onClick = onClick,
                onPromotionClick = onPromotionClick,
                modifier = Modifier.fillMaxWidth(),
                sectionTitle = section.headerText,
                showViewAll = section.flagShowSeeAll
            )
        }
    }
}

/**
 * Adds one leaderboard item for sections that have sub-banners. The wrapper lambda calls onClick
 * only for a non-null link, so taps that give no link do nothing.
 */
private fun buildLeaderBoardSection(
    lazyListScope: LazyListScope,
    section: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (section.subBanners.isNotEmpty()) {
        lazyListScope.item {
            LeaderBoardSection(
                banners = section.subBanners,
                modifier = Modifier.fillMaxWidth(),
                onClick = { it?.let(onClick) },
                title = section.headerText,
                showViewAll = section.flagShowSeeAll
            )
        }
    }
}

/**
 * Adds one sale-tile item for sections that have sub-banners. Unlike the other builders, it passes
 * no header text and no see-all flag, so those section fields are unused for this type.
 */
private fun buildSaleBanners(
    lazyListScope: LazyListScope,
    section: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (section.subBanners.isNotEmpty()) {
        lazyListScope.item {
            SaleBanners(
                banners = section.subBanners,
                onClick = onClick,
                modifier =
                    Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp,
                        bottom = 8.dp
                    )
            )
        }
    }
}

/**
 * Adds one thumbnail slider item for sections that have sub-banners, with a 16 dp top gap. The
 * section's see-all flag is passed through as showSeeAll.
 */
private fun buildThumbnailSlider(
    lazyListScope: LazyListScope,
    section: HomePageBanner,
    onClick: (NavLink) -> Unit
) {
    if (section.subBanners.isNotEmpty()) {
        lazyListScope.item {
            ThumbnailSlider(
                banners = section.subBanners,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                title = section.headerText,
                showSeeAll = section.flagShowSeeAll,
                onClick = onClick
            )
        }
    }
}
