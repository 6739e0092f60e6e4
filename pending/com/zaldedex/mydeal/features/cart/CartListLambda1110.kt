/*
 * Bottom-slot counterpart of CartListLambda111: draws the MoECard as a lazy list item only when it
 * reports a bottom position, with the same full-width, 8 dp padded layout.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.product.vo.MoECard

internal class CartListLambda1110(
    private val card: MoECard?,
    private val onDestination: (MoECard.Destination) -> Unit
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        card?.let {
            // Nothing is drawn for a null card or for a card that is not placed at the bottom.
            if (it.isBottomPosition()) {
                CartMoECard(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    card = it,
                    onDestination = onDestination
                )
            }
        }
    }
}
