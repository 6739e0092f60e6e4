/*
 * Computes a horizontal pixel offset that moves content half as far as the drawer's anchored drag
 * offset, in the opposite direction, then shifts it by offsetPx.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import com.zaldedex.mydeal.features.cart.swipetoreveal.DragAnchors
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
internal class DrawerHalfOffsetCalculator(
    private val state: AnchoredDraggableState<DragAnchors>,
    private val offsetPx: Float,
) : (Density) -> IntOffset {
    /**
     * Example: a drag offset of 200 with offsetPx 40 gives -100 + 40 = -60. requireOffset throws
     * while the state's offset is not yet initialized.
     */
    override fun invoke(density: Density): IntOffset =
        IntOffset(
            x = (-state.requireOffset() * 0.5f + offsetPx).roundToInt(),
            y = 0,
        )
}
