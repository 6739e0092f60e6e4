/*
 * Builds the search tab: a text field, a two-tab row and a two-page horizontal pager, where page 0
 * shows a grid of ShopByCategory entries and page 1 a grid of SoltaVel entries, each optionally
 * followed by a recently viewed slider. SearchTabScreen reads the view model's state and creates
 * one PagerState that it hands to both TabLayout and TabContent, so a tab click scrolls the pager
 * and a swipe moves the tab highlight. Item clicks, search-field focus and page changes are not
 * handled here but forwarded to the caller's lambdas. Tab label order, pager page count and the
 * `when` branches must stay aligned by index.
 */
package com.zaldedex.mydeal.features.search

import android.annotation.SuppressLint
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import com.zaldedex.mydeal.ui.components.RecentlyViewedSlider
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch
import app.product.vo.RecentlyViewedSliderVO
import shop.category.ShopByCategory
import app.soltavel.SoltaVel
import analytics.ViewUnmasker
import app.theme.TypographyProvider

/**
 * Top-level search tab that collects the view model state and wires the search field, tabs and
 * pager together; it reports clicks and focus only through the passed lambdas and never writes to
 * the view model itself.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalPagerApi::class, ExperimentalComposeUiApi::class, ExperimentalMaterial3Api::class)
@Composable
fun SearchTabScreen(
    viewModel: SearchViewModel,
    onShopByCategoryItemClicked: (ShopByCategory) -> Unit,
    onSoltaVelItemClicked: (SoltaVel) -> Unit,
    onRecentItemClicked: (NavLink) -> Unit,
    onSearchBarFocusedClicked: () -> Unit,
    onViewPagerContentChange: (Int) -> Unit
) {
    // Collecting with collectAsState recomposes this screen on every emission, and the lists and
    // slider data read from uiState flow down into both pager pages.
    val uiState by viewModel.state.collectAsState()

    Column(
        modifier =
        Modifier.semantics(mergeDescendants = false) {
            // Exposes the testTag values set below, such as the tab marks in TabLayout, as
            // resource ids for UI automation; mergeDescendants = false keeps each child's
            // semantics separate.
            testTagsAsResourceId = true
        }
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.colorWhite)),
        horizontalAlignment = Alignment.Start
    ) {
        // Label order matters: index 0 must label page 0 and index 1 must label page 1 of the
        // pager in TabContent.
        val tabData = getTabList()
        // This single state object is shared by TabLayout and TabContent; creating separate states
        // for each would let the tab highlight and the visible page drift apart.
        val pagerState = rememberPagerState()
        // The typed text lives only in this composable: it is not sent to the view model here, and
        // because it uses remember rather than a saveable variant it resets when the screen leaves
        // composition.
        var searchText by remember {
            mutableStateOf("")
        }
        // Typing and clearing only change local text; focusing the field is the only event passed
        // outward, through onSearchBarFocusedClicked.
        MyDealSearchTextField(
            textValue = searchText,
            label = stringResource(id = R.string.id_hint_search),
            onValueChange = {
                searchText = it
            },
            onClearClick = {
                searchText = ""
            },
            onFocus = {
                onSearchBarFocusedClicked()
            },
            modifier = Modifier
                .background(color = Color.Transparent)
                .padding(start = 10.dp, end = 10.dp, bottom = 0.dp)
        )
        TabLayout(
            tabData = tabData,
            pagerState = pagerState
        )
        // Each page gets its own list and its own recently viewed data; the recently viewed click
        // handler is shared by both pages.
        TabContent(
            shopByCategoryList = uiState.shopByCategoryList,
            soltaVelList = uiState.soltaVelList,
            pagerState = pagerState,
            shopByCategoryRecentlyViewed = uiState.recentlyViewedByCategorySliderVO,
            soltaVelRecentlyViewed = uiState.recentlyViewedByRoomSliderVO,
            onShopByCategoryItemClicked = onShopByCategoryItemClicked,
            onSoltaVelItemClicked = onSoltaVelItemClicked,
            onRecentItemClicked = onRecentItemClicked,
            onViewPagerContentChange = onViewPagerContentChange
        )

        // LocalView has to be read here in composable scope, because composition locals cannot be
        // read inside the effect's coroutine.
        val view = LocalView.current
        // Keyed on Unit, so it runs once when this screen enters composition and not on each
        // recomposition caused by new uiState values.
        LaunchedEffect(Unit) {
            ViewUnmasker.unmask(view)
        }
    }
}

/**
 * Page 0 content: a three-column grid of categories followed, when data exists, by a recently
 * viewed slider; everything scrolls together in one vertical scroll.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShopByCategoryScreen(
    shopByCategoryList: List<ShopByCategory>,
    recentlyViewed: RecentlyViewedSliderVO?,
    onItemClicked: (ShopByCategory) -> Unit,
    onRecentItemClicked: (NavLink) -> Unit
) {
    // The outer column scrolls vertically, which hands its children an unbounded max height; that
    // is why the nested grid below needs an explicit height cap.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colorResource(id = R.color.colorWhite)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A lazy grid inside a same-direction vertical scroll throws in Compose under infinite
        // height constraints; heightIn(max = 10000.dp) gives it a finite bound, and any rows
        // beyond that height are not shown.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .heightIn(max = 10000.dp)
                .padding(start = 7.dp, end = 7.dp, top = 16.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // One cell per category; tapping anywhere in the cell, image or label, passes that
            // category to onItemClicked.
            items(shopByCategoryList) { item ->
                Column(
                    modifier = Modifier.clickable { onItemClicked(item) }
                ) {
                    // aspectRatio(1f) makes the image a square as wide as its column. The modifier
                    // order draws the rounded background first, then insets by 1dp and clips, so a
                    // 1dp rim of background colour frames the cropped image. The same placeholder
                    // shows while loading and on failure.
                    GlideImage(
                        model = item.thumbnailImageUrl,
                        contentDescription = "category image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(
                                colorResource(id = R.color.colorWhiteBackground),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(1.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(R.drawable.ic_placeholder),
                        failure = placeholder(R.drawable.ic_placeholder)
                    )
                    // Long names are limited to two lines and end in an ellipsis, so a cell grows
                    // by at most two lines of label.
                    Text(
                        text = item.categoryName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TypographyProvider.getTypography().labelMedium
                    )
                }
            }
            // Two empty trailing cells. With 3 columns and 7 categories they fill row 3 and add no
            // height; with 8 categories one fills row 3 and the other starts row 4, adding one
            // 12dp row gap at the bottom.
            item {
                Spacer(modifier = Modifier)
            }
            item {
                Spacer(modifier = Modifier)
            }
        }

        // The slider is shown only when recentlyViewed is present and its list is non-null and
        // non-empty; otherwise only the grid appears.
        if (recentlyViewed != null && !recentlyViewed.recentlyViewedList.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
            ) {
                // The `?: emptyList()` supplies the non-null list type the slider expects.
                // onItemClick converts the clicked id with toInt() and always builds a DEAL link,
                // so this page and the SoltaVel page send identical link types.
                RecentlyViewedSlider(
                    recentlyViewedList = recentlyViewed.recentlyViewedList ?: emptyList(),
                    spacing = 10.dp,
                    cardWidth = 105.dp,
                    onItemClick = {
                        onRecentItemClicked(
                            NavLink(
                                linkType = LinkType.DEAL,
                                id = it.toInt()
                            )
                        )
                    },
                    content = {
                        if (!recentlyViewed.title.isNullOrEmpty()) {
                            // The heading passed as slider content is drawn only when the title is
                            // non-null and non-empty; otherwise the slider appears without one.
                            Text(
                                text = recentlyViewed.title,
                                modifier = Modifier.padding(start = 10.dp),
                                textAlign = TextAlign.Start,
                                style = TypographyProvider.getTypography().body
                            )
                        }
                    },
                    horizontalPadding = 12.dp
                )
            }
        }
    }
}

/**
 * Page 1 content, identical in layout to ShopByCategoryScreen except that it reads
 * thumbnailImageURL and roomName from SoltaVel; layout changes must be made in both functions to
 * keep the pages consistent.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SoltaVelScreen(
    soltaVelList: List<SoltaVel>,
    recentlyViewed: RecentlyViewedSliderVO?,
    onItemClicked: (SoltaVel) -> Unit,
    onRecentItemClicked: (NavLink) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(colorResource(id = R.color.colorWhite)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Same 10000dp height cap as the category grid, needed for the same reason: the parent
        // column scrolls vertically.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier
                .heightIn(max = 10000.dp)
                .padding(start = 7.dp, end = 7.dp, top = 16.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // One cell per SoltaVel entry; the whole cell is clickable and passes the entry to
            // onItemClicked.
            items(soltaVelList) { item ->
                Column(
                    modifier = Modifier.clickable { onItemClicked(item) }
                ) {
                    // Square image with a 1dp background rim, produced by the background, padding
                    // and clip order; the placeholder covers both the loading and the failure
                    // state.
                    GlideImage(
                        model = item.thumbnailImageURL,
                        contentDescription = "category image",
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1f)
                            .background(
                                colorResource(id = R.color.colorWhiteBackground),
                                RoundedCornerShape(8.dp)
                            )
                            .padding(1.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(R.drawable.ic_placeholder),
                        failure = placeholder(R.drawable.ic_placeholder)
                    )
                    Text(
                        text = item.roomName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 12.dp),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = TypographyProvider.getTypography().labelMedium
                    )
                }
            }
            // Two empty trailing cells that add a 12dp gap only when they spill into a new row,
            // for example with 5 or 8 entries.
            item {
                Spacer(modifier = Modifier)
            }
            item {
                Spacer(modifier = Modifier)
            }
        }
        // Slider guard: it is skipped when the data is null or the list is null or empty.
        if (recentlyViewed != null && !recentlyViewed.recentlyViewedList.isNullOrEmpty()) {
            Column(
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .fillMaxWidth()
            ) {
                // Clicked ids become DEAL NavLinks through toInt(), the same conversion as on the
                // category page.
                RecentlyViewedSlider(
                    recentlyViewedList = recentlyViewed.recentlyViewedList ?: emptyList(),
                    spacing = 10.dp,
                    cardWidth = 105.dp,
                    onItemClick = {
                        onRecentItemClicked(
                            NavLink(
                                linkType = LinkType.DEAL,
                                id = it.toInt()
                            )
                        )
                    },
                    content = {
                        if (!recentlyViewed.title.isNullOrEmpty()) {
                            Text(
                                text = recentlyViewed.title,
                                modifier = Modifier.padding(start = 10.dp),
                                textAlign = TextAlign.Start,
                                style = TypographyProvider.getTypography().body
                            )
                        }
                    },
                    horizontalPadding = 12.dp
                )
            }
        }
    }
}

/**
 * Hosts the two pages and tells the caller which page is current through onViewPagerContentChange.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabContent(
    shopByCategoryList: List<ShopByCategory>,
    soltaVelList: List<SoltaVel>,
    pagerState: PagerState,
    shopByCategoryRecentlyViewed: RecentlyViewedSliderVO?,
    soltaVelRecentlyViewed: RecentlyViewedSliderVO?,
    onShopByCategoryItemClicked: (ShopByCategory) -> Unit,
    onSoltaVelItemClicked: (SoltaVel) -> Unit,
    onRecentItemClicked: (NavLink) -> Unit,
    onViewPagerContentChange: (Int) -> Unit
) {
    // The page count is fixed at 2 and must match the size of tabData and the `when` branches
    // below. The callback fires whenever the current page's content composes, not only when the
    // page changes, so the caller can receive the same index repeatedly; adjacent pages the pager
    // composes do not trigger it.
    HorizontalPager(
        count = 2,
        state = pagerState
    ) { page ->
        if (page == pagerState.currentPage) onViewPagerContentChange(page)
        // Only indices 0 and 1 have content; any other index would render an empty page, though
        // with count = 2 none arise.
        when (page) {
            0 -> ShopByCategoryScreen(
                shopByCategoryList,
                shopByCategoryRecentlyViewed,
                onShopByCategoryItemClicked,
                onRecentItemClicked
            )

            1 -> SoltaVelScreen(
                soltaVelList,
                soltaVelRecentlyViewed,
                onSoltaVelItemClicked,
                onRecentItemClicked
            )
        }
    }
}

/**
 * Draws one tab per label; the selection follows pagerState.currentPage, so a swipe in the pager
 * moves the highlight without any tab click.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabLayout(
    tabData: List<String>,
    pagerState: PagerState
) {
    // The scope is tied to this composable, so a scroll animation started from a click is
    // cancelled if TabLayout leaves composition. pagerTabIndicatorOffset moves the indicator with
    // the pager's scroll offset, so it slides during swipes; divider = {} removes the default
    // underline.
    val scope = rememberCoroutineScope()
    // OnTabClick: scroll to page
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = Color.Transparent,
        indicator = { tabPositions ->
            Box(
                Modifier
                    .pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions
                    )
                    .height(4.dp)
                    .padding(start = 5.dp, end = 5.dp, top = 0.dp, bottom = 0.dp)
                    .clip(RoundedCornerShape(4.dp, 4.dp, 0.dp, 0.dp))
                    .background(colorResource(id = R.color.colorPrimary))
            )
        },
        divider = {}
    ) {
        // Index 0 gets the shop-by-category test tag and every other index gets the soltavel tag,
        // so adding a third label would give it a duplicate tag.
        tabData.forEachIndexed { index, text ->

            val tabMark = if (index == 0) "id_search_button_shopbycategory"
            else "id_search_button_soltavel"

            // The label colour is set explicitly from currentPage in addition to the selected and
            // unselected content colours, so both places must change together to restyle the tabs.
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                modifier = Modifier.testTag(tabMark),
                text = {
                    Text(
                        text = text,
                        color = if (pagerState.currentPage == index) colorResource(
                            id = R.color.colorPrimary
                        ) else colorResource(
                            id = R.color.colorGrey2
                        ),
                        style = TypographyProvider.getTypography().body
                    )
                },
                selectedContentColor = colorResource(id = R.color.colorPrimary),
                unselectedContentColor = colorResource(id = R.color.colorGrey2),
            )
        }
    }
}

/**
 * Composable only because stringResource reads resources from the composition; the order must
 * mirror the pager's page indices.
 */
@Composable
private fun getTabList() = listOf(
    stringResource(id = R.string.shop_by_category),
    stringResource(id = R.string.shop_by_room)
)
