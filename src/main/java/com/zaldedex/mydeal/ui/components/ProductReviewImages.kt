/*
 * Lays out a heading and a photo carousel whose square items are sized from the column's own
 * measured height. The column stores its size in state through onSizeChanged, and that state feeds
 * the item size, so each new measured size triggers a recomposition with new item dimensions.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider
import app.ui.extensions.pxToDp
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.mydeal.ui.components.carousel.PhotoCarousel

@Composable
fun ProductReviewImages(
    modifier: Modifier = Modifier,
    images: List<Image>,
    showIndicators: Boolean = false,
    onImageClick: ((index: Int, image: Image) -> Unit)? = null,
) {
    // Starts at IntSize.Zero, so the first composition sizes items from a zero height until layout
    // reports the real size.
    var measuredSize by remember { mutableStateOf(IntSize.Zero) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { newSize ->
                measuredSize = newSize
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A quarter of the measured height in pixels goes through pxToDp, and the result is used
        // for both item width and item height. For a column 800 px tall, 200f is passed in.
        val size =
            LocalContext.current.pxToDp(measuredSize.height * 0.25f)

        Text(
            modifier = Modifier,
            text = stringResource(R.string.extra_bold_customer_images),
            style = TypographyProvider.getTypography().headLineSemiBold,
        )
        Spacer(modifier = Modifier.size(16.dp))
        PhotoCarousel(
            photos = images,
            itemWidth = size.dp,
            itemHeight = size.dp,
            cornerRadius = 4.dp,
            spacing = 12.dp,
            onClick = onImageClick,
            showOverlayOnLast = showIndicators,
        )
    }
}
