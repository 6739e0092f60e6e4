/*
 * Computes a horizontal pixel offset that mirrors the drawer's full anchored drag offset, shifted
 * by offsetPx. The vertical offset stays 0.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.zaldedex.mydeal.features.cart.swipetoreveal.DragAnchors
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
internal class DrawerOffsetCalculator(
    private val state: AnchoredDraggableState<DragAnchors>,
    private val offsetPx: Float,
) : (Density) -> IntOffset {
    /**
     * Example: a drag offset of 200 with offsetPx 40 gives -160. Content tracks the drag one to
     * one, and requireOffset throws before the offset is initialized.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = (-state.requireOffset() + offsetPx).roundToInt(),
            y = 0,
        )
}
