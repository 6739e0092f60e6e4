/*
 * Shows the home-screen logo as a 34 dp Glide image, loaded from either a bundled resource or a
 * remote URL held in the state. The bundled logo drawable is shown while loading and again on
 * failure.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import home.HomeUiState

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MyDealLogo(state: HomeUiState) {
    // A resource id of -1 means there is no local resource, so the URL is loaded instead. For
    // example, myDealLogoResId = -1 loads myDealLogoImageUrl, while any other value loads that
    // resource id.
    val model: Any =
        if (state.myDealLogoResId == -1) {
            state.myDealLogoImageUrl
        } else {
            state.myDealLogoResId
        }

    // A null contentDescription leaves the image unlabeled for accessibility services, and the
    // test tag lets UI tests find it.
    GlideImage(
        model = model,
        contentDescription = null,
        modifier = Modifier
            .size(34.dp)
            .testTag("id_home_mydeal_logo"),
        loading =
            placeholder(
                com.zaldedex.mydeal.R.drawable.myd_myd_logo,
            ),
        failure =
            placeholder(
                com.zaldedex.mydeal.R.drawable.myd_myd_logo,
            ),
    )
}
