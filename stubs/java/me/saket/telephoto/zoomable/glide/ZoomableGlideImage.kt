// Stand-in for telephoto's zoomable-image-glide (not served by the registry): shows the image
// through Glide's Compose image; zooming is not done.
package me.saket.telephoto.zoomable.glide

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import me.saket.telephoto.zoomable.ZoomableImageState

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ZoomableGlideImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    state: ZoomableImageState,
    clipToBounds: Boolean = true,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    GlideImage(
        model = model,
        contentDescription = contentDescription,
        modifier = modifier,
        requestBuilderTransform = requestBuilderTransform
    )
}
