/*
 * Slides a full-width foreground over two optional action slots when the user drags it
 * horizontally. The caller owns the AnchoredDraggableState, and it must have anchors set before
 * the first layout, because requireOffset throws while the offset is still unset.
 */
package com.zaldedex.mydeal.features.cart.swipetoreveal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// Item that can have a reveal actions panel added on the left and the right side.
// The trigger for this reveal is a drag or swipe gesture
// drag direction will determine the side.
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DraggableItem(
    state: AnchoredDraggableState<DragAnchors>,
    content: @Composable BoxScope.() -> Unit,
    firstComposable: (@Composable BoxScope.() -> Unit)? = {},
    secondComposable: (@Composable BoxScope.() -> Unit)? = {}
) {
    // Clipping to the item's rectangle hides the foreground once it slides past the edge.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so firstComposable and then the content paint over it; a null slot is
        // skipped.
        secondComposable?.invoke(this)
        firstComposable?.invoke(this)
        // The state offset is negated, so 100 px places the content at x = -100 and reveals the
        // right side. With reverseDirection true, a leftward drag raises the offset to match that
        // negation.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .align(Alignment.CenterStart)
                .offset { IntOffset(-state.requireOffset().roundToInt(), 0) }
                .anchoredDraggable(
                    state = state,
                    reverseDirection = true,
                    orientation = Orientation.Horizontal
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn last, so it hides both slots while it is not moved.
            content()
        }
    }
}
