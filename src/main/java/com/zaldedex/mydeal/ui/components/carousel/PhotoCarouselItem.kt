/*
 * Renders one carousel cell as a fixed-size, rounded, clickable image loaded with Glide, and adds
 * an orange border when its index matches the selected one. The fullSize flag chooses which URL of
 * the Image becomes the main request. For full-size loads it also attaches a thumbnail request, so
 * the smaller image shows while the large one is loading. The same placeholder drawable is used
 * for both the loading and the failure states.
 */
package com.zaldedex.mydeal.ui.components.carousel

import android.graphics.drawable.Drawable
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.ui.modifier.ninjaClickable
import com.zaldedex.module.domain.features.common.Image
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import app.theme.ColorPalette

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PhotoCarouselItem(
    photo: Image,
    width: Dp,
    height: Dp,
    cornerRadius: Dp,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Int = R.drawable.ic_image_missing,
    onClick: ((Int, Image) -> Unit)? = null,
    index: Int,
    selectedIndex: Int = -1,
    fullSize: Boolean = false, // load the full-size image instead of the thumbnail
) {
    // The RequestManager is tied to the composition's Context and is used only to build the
    // thumbnail sub-request below.
    val glide: RequestManager = Glide.with(LocalContext.current)
    val imageUrl = if (fullSize) photo.fullSizeUrl else photo.thumbnailUrl
    val description = "Photo ${photo.id}"

    val loading = placeholder(placeholder)
    val failure = placeholder(placeholder)

    // Clipping to the rounded shape comes before the image is drawn, which keeps the picture
    // inside the corners. The modifier is a var so that the border can be added afterwards when
    // needed.
    var modifier = Modifier
        .width(width)
        .height(height)
        .clip(RoundedCornerShape(cornerRadius))
        .ninjaClickable { onClick?.invoke(index, photo) }

    // Highlight selected thumbnail
    if (index == selectedIndex) {
        // Indices start at 0, so with the default selectedIndex of -1 no item matches and no
        // border is drawn.
        modifier = modifier.border(
            width = 1.5.dp,
            color = ColorPalette.orange,
            shape = RoundedCornerShape(cornerRadius),
        )
    }

    val requestBuilderTransform: (
        RequestBuilder<Drawable>.() -> RequestBuilder<Drawable>
    ) = if (fullSize) {
        // Show the thumbnail first, then the full-size image
        {
            // Glide shows the result of this thumbnail request until the main full-size load
            // finishes, then replaces it with the full image.
            this.thumbnail(
                glide.asDrawable().load(photo.thumbnailUrl),
            )
        }
    } else {
        // Thumbnails already load the smaller image directly
        {
            // Returning the builder unchanged leaves the thumbnail-URL request exactly as
            // GlideImage built it.
            this
        }
    }

    GlideImage(
        model = imageUrl,
        modifier = modifier,
        contentScale = contentScale,
        contentDescription = description,
        loading = loading,
        failure = failure,
        requestBuilderTransform = requestBuilderTransform,
    )
}
