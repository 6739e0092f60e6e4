/*
 * Shows a horizontal row of paged images, one PhotoCarouselItem per loaded entry, followed by a
 * single trailing loader or retry cell chosen from the paging load state. The list state is
 * remembered once and shared by the row and a scroll effect. When currentIndex points at an
 * existing item, that effect scrolls the row. Moving forward scrolls only when the item is absent
 * or overruns the viewport end; moving backward aligns the item to the start.
 */
package com.zaldedex.mydeal.ui.components.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.mydeal.R
import androidx.compose.ui.layout.ContentScale

@Composable
fun PagingPhotoCarousel(
    modifier: Modifier = Modifier,
    photos: LazyPagingItems<Image>,
    itemHeight: Dp,
    itemWidth: Dp,
    itemCornerRadius: Dp,
    spacing: Dp,
    transition: ContentScale = ContentScale.Crop,
    placeholderRes: Int = R.drawable.bg_placeholder,
    onItemClick: ((Int, Image?) -> Unit)? = null,
    currentIndex: Int = -1,
    reverseLayout: Boolean = false,
    userScrollEnabled: Boolean = true
) {
    // Remembered across recompositions, so scroll position survives and the effect below moves the
    // same list that LazyRow draws.
    val listState = rememberLazyListState()

    // Keep the current item in view while scrolling as little as possible
    if (currentIndex >= 0 && currentIndex < photos.itemCount) {
        // Restarts on each new currentIndex and reads layoutInfo once at launch; an index of -1 or
        // past itemCount launches nothing.
        LaunchedEffect(currentIndex) {
            try {
                val layoutInfo = listState.layoutInfo

                // Direction is judged against the first visible item. With the first visible item
                // at 3, index 5 takes the forward branch, while index 3 or 2 scrolls to the start.
                if (currentIndex > listState.firstVisibleItemIndex) {
                    // When moving forward, only scroll if current item is missing or cut off at the right edge
                    val currentItemInfo =
                        layoutInfo.visibleItemsInfo.find { it.index == currentIndex }

                    // An item missing from visibleItemsInfo yields null, which falls back to true
                    // and forces a scroll.
                    val needsScroll = currentItemInfo?.let { item ->
                        val itemEnd = item.offset + item.size
                        val viewportEnd = layoutInfo.viewportEndOffset
                        // Example: offset 600 plus size 200 gives 800, which is past a viewport
                        // end of 720, so the row scrolls.
                        itemEnd > viewportEnd
                    } ?: true

                    if (needsScroll) {
                        // Position current item at the right edge of the viewport
                        val viewportWidth = layoutInfo.viewportEndOffset
                        val lastVisible = layoutInfo.visibleItemsInfo.last()
                        // The size of the last visible item serves as the width of the current
                        // item.
                        val scrollNeeded = lastVisible.size
                        // A negative offset places the item away from the start. With viewport end
                        // 1000 and size 200, the offset is -800, so the item ends at the right
                        // edge.
                        listState.animateScrollToItem(
                            index = currentIndex,
                            scrollOffset = -(viewportWidth - scrollNeeded)
                        )
                    }
                } else {
                    // Moving backward - scroll to show current at left edge
                    listState.animateScrollToItem(index = currentIndex)
                }
            } catch (e: Exception) {
            }
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        reverseLayout = reverseLayout,
        userScrollEnabled = userScrollEnabled
    ) {
        // A null entry, which is a placeholder, renders nothing. Reading photos[index] lets paging
        // load further pages.
        items(photos.itemCount) { index ->
            val image = photos[index]
            image?.let {
                PhotoCarouselItem(
                    it,
                    itemWidth,
                    itemHeight,
                    itemCornerRadius,
                    transition,
                    placeholderRes,
                    onItemClick,
                    index,
                    currentIndex,
                    false
                )
            }
        }

        // Trailing item for the current load state
        when (photos.loadState.append.takeIf { photos.loadState.refresh is LoadState.NotLoading } ?: photos.loadState.refresh) {
            is LoadState.Loading -> item {
                // Appears while refresh loads, or while append loads after refresh has finished.
                PhotoPageLoader(itemWidth, itemHeight)
            }

            is LoadState.Error -> if (userScrollEnabled) {
                // Added only when the row is scrollable; otherwise an error leaves no trailing
                // cell.
                item {
                    PhotoPageRetry(
                        modifier = Modifier
                            .height(itemHeight)
                            .width(itemWidth),
                        onClick = { photos.retry() }
                    )
                }
            }

            else -> {}
        }
    }
}
