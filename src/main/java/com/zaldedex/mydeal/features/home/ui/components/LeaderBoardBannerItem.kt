/*
 * Renders a tappable leaderboard banner: a grey box with 8dp rounded corners holding a
 * Glide-loaded image cropped to a wide 4.8:1 strip. The caller's modifier sizes the box, and a tap
 * runs onClick when one is given.
 */
package com.zaldedex.mydeal.features.home.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LeaderBoardBannerItem(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    onClick: (() -> Unit)? = null
) {
    // The grey background fills the box behind the image, so it shows until Glide draws the
    // picture.
    Box(
        contentAlignment = Alignment.TopStart,
        modifier = modifier
            .clickable {
                onClick?.invoke()
            }
            .clip(RoundedCornerShape(8.dp))
            .background(colorResource(R.color.colorGrey13))
    ) {
        GlideImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.aspectRatio(4.8f),
            contentScale = ContentScale.Crop
        )
    }
}
