/*
 * Draws the two panels shown behind a swiped cart row: a Remove panel and a Move to Wishlist
 * panel. Each is a full-height box with a colored background and a bold white 16sp label, centered
 * both ways. The caller's modifier comes first in the chain, so the width or offset the caller
 * gives decides how much of the colored panel shows.
 */
package com.zaldedex.mydeal.features.cart.swipetoreveal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.R

/**
 * Uses the chat background color resource as its fill, and its label text is fixed rather than
 * taken from a resource.
 */
@Composable
fun DeleteAction(modifier: Modifier) {
    // The background is applied after fillMaxHeight, so the color fills the full height and the
    // caller-set width.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(colorResource(id = R.color.user_chat_bg_color)),
        contentAlignment = Alignment.Center
    ) {
        // The Row adds centering inside the already centered Box, keeping the label in the middle
        // of the panel.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Remove",
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    color = colorResource(id = R.color.white)
                )
            )
        }
    }
}

/**
 * Has the same layout as DeleteAction, with its own background color and label.
 */
@Composable
fun MoveToWishListAction(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .background(colorResource(id = R.color.move_to_wishlist_bg_color)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The embedded newline splits the label onto two lines to keep the panel narrow.
            Text(
                text = "Move to\nWishlist",
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = appFontFamily,
                    color = colorResource(id = R.color.white)
                )
            )
        }
    }
}
