/*
 * Shows a card's image as a tappable, rounded banner, reports the click and the first impression
 * to the card helper, and passes the card's destination to the caller. The impression flag lives
 * on the card object, so it carries over between recompositions as long as the same object is
 * passed in.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.product.vo.MoECard
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.moengage.cards.core.MoECardHelper
import kotlinx.coroutines.launch

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MoEImageCard(
    modifier: Modifier = Modifier,
    moECardVO: MoECard,
    onClick: (MoECard.Destination) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current

    val clickableModifier = modifier
        .clickable {
            // The click report is launched and not awaited, so onClick runs at once; the scope is
            // tied to this composable, so leaving composition cancels a report still in flight.
            coroutineScope.launch {
                MoECardHelper.cardClicked(
                    context,
                    moECardVO.card,
                    moECardVO.getImageWidth() ?: 0
                )
            }
            onClick(moECardVO.destination)
        }

    // Clip comes before background, so the fill colour follows the 8 dp rounded corners.
    val imageModifier = clickableModifier
        .clip(RoundedCornerShape(8.dp))
        .background(colorResource(id = R.color.bg_image_card))

    Box(
        modifier = imageModifier,
        contentAlignment = Alignment.Center
    ) {
        GlideImage(
            model = moECardVO.getImageUrl(),
            contentDescription = null,
            modifier = Modifier
                .aspectRatio(4.8f),
            contentScale = ContentScale.Crop
        )
    }

    // Report the impression only once per card
    if (!moECardVO.isShown) {
        // This runs in the composition body, not in an effect, and the flag is set before
        // reporting, so later recompositions skip the report.
        moECardVO.setShown(true)
        MoECardHelper.cardShown(context, moECardVO.card)
    }
}
