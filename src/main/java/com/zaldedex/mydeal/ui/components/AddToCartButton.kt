/*
 * Shows one of three button contents, chosen by AddToCartButtonState, and reads the count from
 * AddToCartData only in the added state. The composable keeps no state of its own, so the caller
 * switches the content by changing data.state.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider
import app.ui.models.AddToCartData
import com.zaldedex.mydeal.R

/**
 * A deal card's add-to-cart button: its label follows [data]'s state (add, adding, the count in the
 * cart); every tap calls [onUpdateAddToCartClick].
 */
@Composable
fun AddToCartButton(
    modifier: Modifier = Modifier,
    data: AddToCartData,
    onUpdateAddToCartClick: () -> Unit,
) {
    // The button stays enabled in every state, including while loading, so the callback is invoked
    // on repeat taps too.
    Button(
        modifier = modifier.fillMaxWidth().testTag("id_button_add_to_cart"),
        onClick = onUpdateAddToCartClick,
    ) {
        when (data.state) {
            AddToCartButtonState.ADD_TO_CART -> Text(
                text = stringResource(R.string.common_btn_add_to_cart),
                style = TypographyProvider.getTypography().labelLarge
            )
            // A 16 dp spinner with a 2 dp stroke replaces the label while adding; it is drawn
            // white whatever the theme.
            AddToCartButtonState.LOADING_ADD_ITEM -> CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp
            )
            // data.cartCount fills the format argument of add_to_cart_item_added; for example, a
            // count of 3 is formatted into that string.
            AddToCartButtonState.ITEM_ADDED -> Text(
                text = stringResource(R.string.add_to_cart_item_added, data.cartCount),
                style = TypographyProvider.getTypography().labelLarge
            )
        }
    }
}
