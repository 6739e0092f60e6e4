/*
 * Lays out a list of Image models as a horizontal, lazily composed row, handing each cell to
 * PhotoCarouselItem and, when asked, stacking a dimmed, labelled box over the final cell. The
 * selected index goes to every item, where it decides the border, and it also drives a scroll
 * effect on the shared list state, so changing selectedIndex scrolls that photo into view. Taps on
 * the item and on the overlay both reach the same onClick callback with the item's index and
 * model.
 */
package com.zaldedex.mydeal.ui.components.carousel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.ui.modifier.ninjaClickable
import com.zaldedex.module.domain.features.common.Image
import app.theme.TypographyProvider

/**
 * A reusable horizontal photo carousel with consistent item sizing,
 * corner radius, spacing, and an optional overlay on the last item.
 *
 * - photos: list of Image models
 * - itemWidth/itemHeight: per-item size
 * - cornerRadius: rounded corners per item
 * - spacing: horizontal spacing between items
 * - showOverlayOnLast: add a dim overlay with a label on the last item
 */
@Composable
fun PhotoCarousel(
    modifier: Modifier = Modifier,
    photos: List<Image>,
    itemWidth: Dp,
    itemHeight: Dp,
    cornerRadius: Dp,
    spacing: Dp,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = R.drawable.ic_image_missing,
    onClick: ((Int, Image) -> Unit)? = null,
    showOverlayOnLast: Boolean = false,
    selectedIndex: Int = -1,
    fullSize: Boolean = false,
) {
    // The list state is remembered across recompositions, so the scroll effect below and the
    // LazyRow work on the same scroll position.
    val listState = rememberLazyListState()

    // Auto-scroll to selected image
    if (selectedIndex >= 0 && selectedIndex < photos.size) {
        // Keyed on selectedIndex, the effect restarts only when the index changes, so recomposing
        // with the same index does not scroll again. An out-of-range value, such as the default -1
        // or photos.size, skips the effect entirely, so no scroll is requested for a position the
        // row does not contain.
        LaunchedEffect(selectedIndex) {
            listState.animateScrollToItem(selectedIndex)
        }
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(spacing),
    ) {
        // itemsIndexed supplies each position along with its model, and both the selection check
        // and the last-item test need that position. An empty list draws nothing, and then the
        // overlay never appears.
        itemsIndexed(photos) { index, image ->
            Box(contentAlignment = Alignment.TopStart) {
                // Base item
                PhotoCarouselItem(
                    photo = image,
                    width = itemWidth,
                    height = itemHeight,
                    cornerRadius = cornerRadius,
                    contentScale = contentScale,
                    placeholder = placeholder,
                    onClick = onClick,
                    index = index,
                    selectedIndex = selectedIndex,
                    fullSize = fullSize,
                )

                // Overlay on last item
                if (showOverlayOnLast && index == photos.lastIndex) {
                    // Drawn after the base item inside the TopStart box, this overlay sits on top
                    // of the photo with the same size and corner radius. It has its own click
                    // handler, so taps still reach onClick with the last index, for example 4 when
                    // there are five photos.
                    Box(
                        modifier = Modifier
                            .width(itemWidth)
                            .height(itemHeight)
                            .background(
                                color = Color.Black.copy(alpha = 0.5f),
                                shape = RoundedCornerShape(cornerRadius),
                            )
                            .ninjaClickable { onClick?.invoke(index, image) },
                    ) {
                        // The label is centred within the overlay, in white text over the
                        // half-transparent black fill.
                        Text(
                            text = stringResource(id = R.string.use_your_imagination),
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            style = TypographyProvider.getTypography().labelSmall,
                        )
                    }
                }
            }
        }
    }
}
