package com.zaldedex.mydeal.features.lightbox

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaldedex.mydeal.R

/**
 * A custom back button icon for the [Lightbox] view.
 */
@Composable
fun LightboxBackButtonIcon() {
    // The description lets screen readers announce this image as back navigation.
    Image(
        painterResource(R.drawable.ic_icon_back),
        contentDescription = "Navigation Back Button"
    )
}
