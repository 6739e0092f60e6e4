/*
 * Loads and shows a remote image from the model's URL through Coil's AsyncImage, using the image
 * loader provided by LocalRoktImageLoader. The property index picks the layout entry, which
 * resolvePseudoState resolves for the given pseudo state, and its modifier is chained after the
 * caller's modifier. Nothing is drawn when the URL is empty or after a load has failed.
 */
package com.raltetia.core.uicomponent

import uimodel.ImageUiModel
import uimodel.PseudoState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.raltetia.core.uicomponent.image.LocalRoktImageLoader
import com.raltetia.core.uimodel.resolvePseudoState

@Composable
internal fun ImageComponent(
    uiModel: ImageUiModel,
    index: Int,
    pseudoState: PseudoState,
    modifier: Modifier = Modifier
) {
    // Clamp the index to the last available entry
    val safeIndex = if (index > (uiModel.properties?.size ?: 0) - 1) {
        if (uiModel.properties?.isNotEmpty() == true) uiModel.properties?.size?.minus(1) ?: 0 else 0
    } else {
        index
    }

    val layout = resolvePseudoState(
        pseudoState,
        safeIndex,
        uiModel.properties
    )

    if (uiModel.url.isEmpty()) return

    // Once loading fails, the image is no longer shown
    var isError by remember { mutableStateOf(false) }
    if (isError) return

    val imageRequest = ImageRequest.Builder(LocalContext.current)
        .data(uiModel.url)
        .crossfade(true)
        .build()

    // onError sets the remembered flag, so the next recomposition takes the early return. A null
    // layout leaves the caller's modifier unchanged.
    AsyncImage(
        model = imageRequest,
        contentDescription = uiModel.contentDescription,
        imageLoader = LocalRoktImageLoader.current,
        modifier = modifier
            .then(layout?.modifier ?: Modifier)
            .semantics {
                role = Role.Image
            },
        onError = {
            isError = true
        },
        alignment = uiModel.alignment,
        contentScale = uiModel.contentScale
    )
}
