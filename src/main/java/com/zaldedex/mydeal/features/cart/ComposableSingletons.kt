/*
 * Holds fixed pieces of cart-screen UI as composable lambdas stored in one singleton object, so
 * each block is a single shared instance that callers pass in as slot content. Blocks with a
 * RowScope receiver supply labels for row-based slots such as buttons, and those with a
 * LazyItemScope receiver are emitted as items of a lazy list. Text comes from string resources
 * looked up by numeric id, and several blocks carry test tags for UI tests. No state is shared
 * between blocks.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import app.theme.ColorPalette

// Shared composable content blocks of the cart screen.
object ComposableSingletons {
    /**
     * The test tag lets UI tests find the checkout label.
     */
    val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = 2131951715),
            modifier = Modifier.testTag("id_cart_button_checkout")
        )
    }

    /**
     * A list item of its own that draws a one-dp light grey separator line.
     */
    val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
        Divider(thickness = 1.dp, color = ColorPalette.lightGrey)
    }

    /**
     * Header item: the outer column fills the width and paints the resource background edge to
     * edge, while the inner column pads the content by 8dp.
     */
    val `lambda-3`: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = colorResource(id = 2131099676),
                    ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Combined with the 8dp padding, this places the label 16dp below the top edge of
                // the background.
                Spacer(modifier = Modifier.height(8.dp))
                // Bold 15sp label in the app font family, with its colour read from a resource.
                Text(
                    modifier = Modifier.testTag("id_cart_order_summary_label"),
                    text = stringResource(id = 2131951814),
                    style =
                        TextStyle(
                            fontSize = 15.sp,
                            color = colorResource(id = 2131100585),
                            fontWeight = FontWeight.Bold,
                            fontFamily =
                                appFontFamily,
                        ),
                )
            }
        }
    }

    val `lambda-4`: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(id = 2131951698),
            modifier = Modifier.testTag("id_cart_button_cancel_freight_protection")
        )
    }

    /**
     * Adds 8dp of vertical space as a separate list item.
     */
    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(8.dp))
    }

    /**
     * Unlike the checkout and cancel labels, this label and the next have no test tag.
     */
    val `lambda-6`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = 2131952284))
    }

    val `lambda-7`: @Composable RowScope.() -> Unit = {
        Text(stringResource(id = 2131952288))
    }
}
