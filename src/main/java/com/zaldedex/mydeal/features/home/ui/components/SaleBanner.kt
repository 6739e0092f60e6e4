/*
 * Builds a clickable elevated card for a sale: an image with a fixed 1.37 width-to-height ratio,
 * an optional countdown badge over its bottom edge, then centred title and subtitle lines. The
 * badge comes from wrapping saleEndDateTime in a TimerItemVO and shows only when that object
 * reports isEndingSoon, so how a null end time is judged is left to TimerItemVO. A blank title or
 * subtitle drops its Text entirely, so no space is kept for it.
 */
package com.zaldedex.mydeal.features.home.ui.components

import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.product.vo.TimerItemVO
import app.theme.TypographyProvider
import com.zaldedex.mydeal.ui.components.SaleTimerComponent
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun SaleBanner(
    title: String,
    subTitle: String,
    imageUrl: String,
    modifier: Modifier = Modifier,
    saleEndDateTime: String? = null,
    colors: CardColors = CardDefaults.elevatedCardColors(containerColor = Color.White),
    elevation: CardElevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp),
    onClick: (() -> Unit)? = null,
) {

    // The click handler covers the whole card, so taps on the image, badge or text all reach
    // onClick; a null onClick leaves the card tappable with no action.
    ElevatedCard(
        modifier = modifier
            .clickable {
                onClick?.invoke()
            },
        colors = colors,
        elevation = elevation,
    ) {

        // TopStart is only the default for children; the badge sets its own BottomCenter
        // alignment, so it sits over the image's lower edge.
        Box(contentAlignment = Alignment.TopStart) {
            // background
            GlideImage(
                model = imageUrl,
                contentDescription = title,
                modifier = Modifier
                    .aspectRatio(1.37f),
            )

            // sale timer badge
            val timerItem = TimerItemVO(saleEndDateTime)
            if (timerItem.isEndingSoon) {
                SaleTimerComponent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp),
                    timerItemVO = timerItem,
                )
            }
        }

        if (title.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                text = title,
                style = TypographyProvider.getTypography().headlineMedium,
                textAlign = TextAlign.Center,
            )
        }

        // Only the subtitle carries bottom padding, so with a blank subtitle the card ends right
        // under the title.
        if (subTitle.isNotBlank()) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 16.dp),
                text = subTitle,
                style = TypographyProvider.getTypography().bodyMedium,
                textAlign = TextAlign.Center,
                color = colorResource(id = R.color.placeholder_gray),
            )
        }
    }
}
