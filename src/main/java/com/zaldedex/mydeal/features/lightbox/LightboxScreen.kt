/*
 * Shows a full-screen image viewer fed by a paged image flow from LightboxViewModel: a swipeable,
 * zoomable hero pager with a page counter, a thumbnail strip when more than one image is loaded,
 * and the review tied to the selected image. Page changes flow from the pager through a
 * snapshotFlow into viewModel.selectPage, and the selectedImageIndex in the view model state then
 * drives the counter and the thumbnail highlight. Paging load failures become LightboxError values
 * on the view model, which the screen renders as a retry dialog for append failures or a centred
 * retry panel for initial-load failures. A click-blocking spinner covers everything while the
 * first page loads.
 */
package com.zaldedex.mydeal.features.lightbox

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.ErrorRetryComponent
import com.zaldedex.mydeal.ui.components.MyDealAlertDialog
import com.zaldedex.mydeal.ui.components.ProductReviewCard
import com.zaldedex.mydeal.ui.components.carousel.PagingPhotoCarousel
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import app.lightbox.LightboxError
import me.saket.telephoto.zoomable.ZoomableImageState
import me.saket.telephoto.zoomable.glide.ZoomableGlideImage
import me.saket.telephoto.zoomable.rememberZoomableImageState
import me.saket.telephoto.zoomable.rememberZoomableState
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.common.ui.theme.PageCounterBackground
import com.zaldedex.module.common.ui.theme.PageCounterText

/**
 * Opts into the experimental Material3 top bar, the foundation pager and the UI semantics APIs
 * used below.
 */
@OptIn(
    ExperimentalMaterial3Api::class,
    ExperimentalFoundationApi::class,
    ExperimentalComposeUiApi::class
)
/**
 * The caller supplies the top bar title, the view model that owns selection and error state, the
 * sizes and placeholders in uiConfig, and the action for the navigation icon.
 */
@Composable
fun LightboxScreen(
    title: String,
    viewModel: LightboxViewModel,
    uiConfig: LightboxUiConfig,
    onNavigationIconClick: () -> Unit,
) {
    // Collected once and shared by the pager, the counter and the thumbnail carousel, so all three
    // see the same loaded pages and the same retry and refresh calls.
    val imagesPagingItems = viewModel.imagesFlow.collectAsLazyPagingItems()
    // Supplies selectedImageIndex, selectedReview and error, and each new value recomposes the
    // screen.
    val state by viewModel.state.collectAsState()
    val rvState = rememberLazyListState()
    // Glide request manager bound to the current context, used only to build the thumbnail request
    // shown while each full-size image loads.
    val requestManager = LocalContext.current.let(Glide::with)
    // Scope tied to this composition, used to run the suspend scroll calls from the thumbnail
    // click handler.
    val coroutineScope = rememberCoroutineScope()
    // Holds one zoom state per page index for the composable's lifetime, so the page-change
    // collector can reset the zoom of the page being selected.
    val zoomableImageStateList =
        remember { mutableMapOf<Int, ZoomableImageState>() }
    // initialPage is read only when the pager state is first created, so later changes to
    // selectedImageIndex do not move the pager; the page count lambda reads itemCount, so the
    // pager grows as more images load.
    val pagerState = rememberPagerState(
        initialPage = state.selectedImageIndex,
        initialPageOffsetFraction = 0f
    ) { imagesPagingItems.itemCount }

    // Runs on every composition over the current page count; putIfAbsent leaves existing entries
    // in place, so only indexes added by newly loaded pages get a new entry.
    for (index in 0 until pagerState.pageCount) {
        zoomableImageStateList.putIfAbsent(
            index,
            rememberZoomableImageState(
                rememberZoomableState()
            )
        )
    }

    // Keyed on the remembered pager state, so this collector starts once and runs until the screen
    // leaves composition; snapshotFlow emits the current page at start and again on each change.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            var currentItem: Image? = null

            try {
                // Reading through LazyPagingItems also tells Paging which index is being viewed;
                // if the read throws, the item stays null and the selection is still reported.
                currentItem = imagesPagingItems[page]
            } catch (e: Exception) {
                // Ignored
            }

            try {
                // Reports the new index and its item, possibly null, to the view model; the
                // counter and carousel read the index back from view model state rather than from
                // the pager, and the zoom of the newly selected page is then reset to its unzoomed
                // scale.
                viewModel.selectPage(page, currentItem)
                zoomableImageStateList[page]?.zoomableState?.resetZoom()
            } catch (e: Exception) {
                // Ignored
            }
        }
    }

    // Restarts whenever the combined load state changes; refresh is checked first, so if both
    // refresh and append have failed, only the initial-load error is set.
    LaunchedEffect(imagesPagingItems.loadState) {
        imagesPagingItems.apply {
            // Refresh - first page load
            if (loadState.refresh is LoadState.Error) {
                viewModel.setError(
                    LightboxError(LightboxErrorType.ERROR_LOAD_INITIAL_IMAGES)
                )
            }
            // Append - loads more data - pagination scenario
            else if (loadState.append is LoadState.Error) {
                viewModel.setError(
                    LightboxError(LightboxErrorType.ERROR_LOAD_MORE_IMAGES)
                )
            }
        }
    }

    // A failed append leaves the images already loaded usable, so it is shown as a dialog over the
    // content rather than a panel in its place.
    val error = state.error
    if (error?.type == LightboxErrorType.ERROR_LOAD_MORE_IMAGES) {
        // Both buttons clear the error so the dialog closes; only confirmation calls retry(),
        // which re-runs the failed load, and a new failure sets the error again through the
        // load-state effect.
        MyDealAlertDialog(
            dialogText = stringResource(R.string.unknown_error),
            onDismissRequest = {
                viewModel.setError(null)
            },
            confirmText = stringResource(R.string.retry),
            onConfirmation = {
                viewModel.setError(null)
                imagesPagingItems.retry()
            }
        )
    }

    Scaffold(
        modifier = Modifier.fillMaxSize()
            .semantics {
                // Exposes Compose test tags as resource ids so UI automation tools outside Compose
                // can find them.
                testTagsAsResourceId = true
            },
        topBar = {
            TopAppBar(
                modifier = Modifier
                    .height(dimensionResource(id = 2131165271))
                    .shadow(elevation = 4.dp),
                title = {
                    Text(
                        modifier = Modifier.padding(top = 14.dp),
                        text = title,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W600,
                        fontFamily = appFontFamily,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.White,
                    titleContentColor = Color.Black
                ),
                navigationIcon = {
                    IconButton(
                        modifier = Modifier.padding(top = 4.dp),
                        onClick = onNavigationIconClick
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.mydeal_ic_arrow_drop_down),
                            contentDescription = "",
                            tint = Color.Black
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .padding(innerPadding)
        ) {
            Column {
                // Holds up to three items in order: the hero pager with its counter, the thumbnail
                // carousel and the selected review; rvState lets a thumbnail click scroll back to
                // the pager.
                LazyColumn(
                    state = rvState
                ) {
                    item {
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                        ) {
                            HorizontalPager(
                                state = pagerState,
                                modifier = Modifier.fillMaxSize()
                            ) { index ->
                                var currentItem: Image? = null

                                try {
                                    currentItem = imagesPagingItems[index]
                                } catch (e: Exception) {
                                    // Ignored
                                }

                                // Falls back to a state remembered by this page alone if the map
                                // has no entry for the index yet.
                                val zoomableState = zoomableImageStateList[index]
                                    ?: rememberZoomableImageState(
                                        rememberZoomableState()
                                    )

                                // While the item is not loaded, model is null and Glide shows
                                // uiConfig.heroImagePlaceholder, the same drawable used for
                                // errors; the thumbnail URL is loaded as a preview until the
                                // full-size image arrives.
                                ZoomableGlideImage(
                                    model = currentItem?.fullSizeUrl,
                                    contentDescription = "Hero Image",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1f)
                                        .clip(RoundedCornerShape(uiConfig.heroImageCornerRadius.dp)),
                                    state = zoomableState,
                                    clipToBounds = false,
                                    requestBuilderTransform = {
                                        it.placeholder(uiConfig.heroImagePlaceholder)
                                            .error(uiConfig.heroImagePlaceholder)
                                            .thumbnail(
                                                requestManager.asDrawable()
                                                    .load(currentItem?.thumbnailUrl)
                                            )
                                    }
                                )
                            }

                            if (imagesPagingItems.itemCount > 0) {
                                // Built from the view model's index, not the pager, and shown
                                // one-based: selectedImageIndex 2 with 10 loaded items reads
                                // "3/10", and the total grows as more pages are appended.
                                val pageIndexText =
                                    "${state.selectedImageIndex + 1}/${imagesPagingItems.itemCount}"
                                Text(
                                    text = pageIndexText,
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .padding(10.dp)
                                        .background(
                                            color = PageCounterBackground,
                                            shape = RoundedCornerShape(uiConfig.heroImageCornerRadius.dp)
                                        )
                                        .padding(horizontal = 10.dp, vertical = 4.dp),
                                    color = PageCounterText,
                                    style = AppTheme.typography.p2
                                )
                            }
                        }
                    }

                    // The carousel appears only when at least two images are loaded.
                    if (imagesPagingItems.itemCount > 1) {
                        item {
                            Spacer(modifier = Modifier.size(24.dp))

                            // Receives the same paging items as the pager and highlights
                            // currentIndex from view model state, so the highlight follows swipes
                            // as well as clicks.
                            PagingPhotoCarousel(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                photos = imagesPagingItems,
                                itemWidth = uiConfig.thumbnailSize.dp,
                                itemHeight = uiConfig.thumbnailSize.dp,
                                spacing = uiConfig.thumbnailSpacing.dp,
                                itemCornerRadius = uiConfig.thumbnailCornerRadius.dp,
                                placeholderRes = uiConfig.thumbnailImagePlaceholder,
                                onItemClick = { index, _ ->
                                    coroutineScope.launch {
                                        // Scrolling the list to its top first brings the pager
                                        // into view; the non-animated jump to the page then goes
                                        // through the page-change collector, which updates the
                                        // selection and resets that page's zoom.
                                        rvState.animateScrollToItem(0)
                                        pagerState.scrollToPage(index)
                                    }
                                },
                                currentIndex = state.selectedImageIndex
                            )
                        }
                    }

                    // Copied to a local so the null check smart-casts for the card.
                    val selectedReview = state.selectedReview
                    if (selectedReview != null) {
                        item {
                            Spacer(modifier = Modifier.size(20.dp))

                            ProductReviewCard(
                                review = selectedReview,
                                showPhotos = false,
                                position = 0
                            )
                        }
                    }
                }
            }

            // Drawn after the column inside the Box, so the retry panel sits above the list;
            // retrying clears the error and calls refresh(), which reloads from the first page.
            if (state.error?.type == LightboxErrorType.ERROR_LOAD_INITIAL_IMAGES) {
                ErrorRetryComponent(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.Center)
                        .padding(horizontal = 16.dp, vertical = 50.dp),
                    message = stringResource(id = 2131952300),
                    onPrimaryButtonClick = {
                        viewModel.setError(null)
                        imagesPagingItems.refresh()
                    }
                )
            }

            // Declared last, so it covers both the list and the retry panel for as long as the
            // first page is loading.
            if (imagesPagingItems.loadState.refresh is LoadState.Loading) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        // Consumes clicks so the content underneath can't be touched while loading
                        .clickable {},
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // White rounded box that gives the spinner a card behind it over the content.
                    Box(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(10.dp)
                            .background(Color.White, RoundedCornerShape(15.dp))
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .padding(20.dp)
                                .background(Color.White)
                                .size(40.dp)
                                .aspectRatio(1f),
                            trackColor = Color.White
                        )
                    }
                }
            }
        }
    }
}
