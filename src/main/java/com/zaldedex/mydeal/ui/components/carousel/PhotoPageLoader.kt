/*
 * Shows a loading placeholder of the given size: a fixed-size box with a progress spinner centred
 * inside it.
 */
package com.zaldedex.mydeal.ui.components.carousel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

@Composable
fun PhotoPageLoader(
        width: Dp,
        height: Dp
) {
    Box(
            modifier = Modifier
                    .width(width = width)
                    .height(height = height),
            contentAlignment = Alignment.TopStart
    ) {
        // The spinner's width is a third of the box width, so a 300.dp box gets a 99.dp spinner,
        // and its own centre alignment overrides the box's TopStart default.
        CircularProgressIndicator(
                modifier = Modifier
                        .width(width = width * 0.33f)
                        .align(alignment = Alignment.Center)
        )
    }
}
