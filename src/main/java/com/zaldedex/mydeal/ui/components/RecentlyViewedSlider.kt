/*
 * Renders a horizontally scrolling row of image cards for recently viewed deals, with optional
 * header content drawn above it. One LazyListState, supplied by the caller or remembered here,
 * drives the row and is also used by an effect that animates the row to scrollToIndex whenever
 * that value changes. Clicking a card passes that item's dealId to onItemClick.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.domain.model.RecentlyViewed
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RecentlyViewedSlider(
    state: LazyListState = rememberLazyListState(),
    recentlyViewedList: List<RecentlyViewed>,
    horizontalPadding: Dp,
    cardWidth: Dp = 150.dp,
    scrollToIndex: Int = -1,
    onItemClick: (Long) -> Unit,
    content: @Composable () -> Unit = ComposableSingletonsRecentlyViewedSliderKt.recentlyViewedLambda,
    spacing: Dp = 8.dp,
) {
    // Header content comes first and the row sits beneath it, both aligned to the top start.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        content()
        // contentPadding insets the first and last cards by horizontalPadding while letting
        // scrolled cards pass under the edges; spacing sets both the gap between cards and the
        // row's vertical padding.
        LazyRow(
            modifier = Modifier.padding(vertical = spacing),
            state = state,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(spacing),
        ) {
            // The index serves only the test tag, so the third card is tagged
            // id_recentlyviewed_selector_index_2.
            itemsIndexed(recentlyViewedList) { index, item ->
                Card(
                    shape = RoundedCornerShape(4.dp),
                    modifier =
                        Modifier
                            .testTag("id_recentlyviewed_selector_index_$index")
                            .clickable { onItemClick(item.dealId) },
                ) {
                    // Each image is cropped to fill cardWidth by the row's full height, and the
                    // same placeholder shows while loading and after a failed load.
                    GlideImage(
                        model = item.imageUrl,
                        contentDescription = "recently viewed deal image",
                        modifier = Modifier.width(cardWidth).fillMaxHeight(),
                        contentScale = ContentScale.Crop,
                        loading = placeholder(2131231127),
                        failure = placeholder(2131231127),
                    )
                }
            }
        }
    }

    // -1 means no item should be scrolled to
    LaunchedEffect(scrollToIndex) {
        // The effect restarts only when scrollToIndex changes, so passing the same index again
        // does not scroll a second time.
        if (scrollToIndex != -1) {
            // Uses the same state handed to LazyRow, which is why this call moves the visible row.
            state.animateScrollToItem(scrollToIndex)
        }
    }
}
