/*
 * Layout-coordinates callback that converts the measured pixel width to Dp and hands it, with the
 * drawerWidth state, to updateDrawerWidth.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DrawerSizeChangedHandler(
    private val density: Density,
    private val drawerWidth: MutableState<Dp>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // toDp needs a Density receiver, so the conversion runs inside with(density); for example,
        // 300 px at density 2 becomes 150 dp.
        with(density) {
            updateDrawerWidth(
                drawerWidthState = drawerWidth,
                value = coordinates.size.width.toDp(),
            )
        }
    }
}
