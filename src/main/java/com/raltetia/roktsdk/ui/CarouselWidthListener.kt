/*
 * Stores only the width of each reported size into the shared state, dropping height.
 */
package com.raltetia.roktsdk.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class CarouselWidthListener(
    private val viewWidth: MutableState<Int>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        viewWidth.value = size.width
    }
}
