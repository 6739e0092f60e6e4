/*
 * Draws the cart's top-positioned MoECard as one lazy list item, filling the width with 8 dp
 * padding on every side, and hands destination taps to the caller's onDestination.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.vo.MoECard

internal class CartListLambda111(
    private val card: MoECard?,
    private val onDestination: (MoECard.Destination) -> Unit
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        // A null card, or one whose isTopPosition() is false, makes this item emit no UI at all.
        card?.let { card ->
            if (card.isTopPosition()) {
                CartMoECard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    card = card,
                    onDestination = onDestination
                )
            }
        }
    }
}
