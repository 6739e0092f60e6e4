/*
 * Draws one image model with Coil's AsyncImage. The showAlt flag picks which of the model's two
 * URLs is loaded. The image is styled by the caller's modifier, followed by one built from the
 * model's own and conditional transition modifiers. A remembered flag starts false and only a load
 * error sets it, after which the image leaves composition and is not requested again while that
 * state is kept.
 */
package com.raltetia.roktux.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.raltetia.roktux.di.layout.LocalLayoutComponent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

internal class ImageComponent(
    private val modifierFactory: ModifierFactory,
) : ComponentRenderer<ComponentModels.Image> {

    @Composable
    override fun render(
        model: ComponentModels.Image,
        modifier: Modifier,
        isPressed: Boolean,
        offerState: OfferState,
        showAlt: Boolean,
        parentWidth: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // Kept across recompositions by remember, so once onError sets it the whole block is
        // skipped until this composable leaves composition and starts afresh.
        val imagePlaceholderHasLoaded = remember { mutableStateOf(false) }
        if (!imagePlaceholderHasLoaded.value) {
            // Use the alternative url when requested and present, else the default url
            val imageUrl = if (showAlt) model.dark ?: model.light else model.light
            // Built from the current Android context with crossfade on, so a successful load fades
            // in rather than appearing at once.
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true).build()
            val contentDescription = model.contentDescription
            // The loader comes from the layout's LocalLayoutComponent instead of a default one.
            AsyncImage(
                model = imageRequest,
                contentDescription = contentDescription,
                imageLoader = LocalLayoutComponent.current.get(ImageLoader::class.java),
                modifier = modifier.then(
                    modifierFactory.createModifier(
                        model.ownModifiers,
                        model.conditionalTransitionModifiers,
                        parentWidth,
                        isPressed,
                        showAlt,
                        offerState,
                    ),
                ),
                // A failed load hides the image
                onError = { imagePlaceholderHasLoaded.value = true },
            )
        }
    }
}
