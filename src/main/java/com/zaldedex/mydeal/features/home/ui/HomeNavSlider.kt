/*
 * Shows each sub-banner as a text item in a slider and passes the tapped banner's link to the
 * caller.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedex.mydeal.features.home.ui.components.NavSliderItem
import com.zaldedex.mydeal.ui.components.MyDealSlider
import com.zaldedex.module.domain.features.common.NavLink
import home.models.SubBanner

@Composable
fun HomeNavSlider(
    banners: List<SubBanner>,
    modifier: Modifier = Modifier,
    onClick: (NavLink) -> Unit
) {
    MyDealSlider(
        modifier = modifier
    ) {
        // Keys tie item state to subBannerID across list changes; IDs must be unique, since lazy
        // lists reject duplicate keys.
        items(
            items = banners,
            key = { banner -> banner.subBannerID }
        ) { banner ->
            NavSliderItem(
                text = banner.displayText ?: ""
            ) {
                onClick(banner.navLink)
            }
        }
    }
}
