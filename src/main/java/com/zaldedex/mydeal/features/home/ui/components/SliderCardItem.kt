/*
 * Shows a remote image inside an elevated card, with an optional caption below it, for use as one
 * item in a slider. The caller's modifier goes on the outer Column, so outside sizing and spacing
 * cover both the card and the caption. Only the card reacts to taps, and it passes them to the
 * optional onClick callback.
 */
package com.zaldedex.mydeal.features.home.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import app.theme.TypographyProvider

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SliderCardItem(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    title: String = "",
    width: Dp = 130.dp,
    colors: CardColors = CardDefaults.elevatedCardColors(containerColor = Color.White),
    elevation: CardElevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = modifier
    ) {
        ElevatedCard(
            modifier = Modifier
                .clickable {
                    onClick?.invoke()
                }
                .fillMaxWidth()
                .width(width),
            colors = colors,
            elevation = elevation,
        ) {
            // The image fills the card's bounds, and Crop scales it to cover them, trimming any
            // overflow. The loading and failure states use the same placeholder, so a slow load
            // and a failed load look alike.
            GlideImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.ic_placeholder),
                failure = placeholder(R.drawable.ic_placeholder),
            )
        }
        // A blank title leaves out the caption entirely, so the item is only as tall as the card.
        // The same title also serves as the image's content description.
        if (title.isNotBlank()) {
            // With both minLines and maxLines set to 2, the caption always takes two lines of
            // height. A one-word title and a long title therefore end at the same height in a row,
            // and anything beyond two lines is cut off with an ellipsis.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                minLines = 2,
                style = TypographyProvider.getTypography().subHead
            )
        }
    }
}
