/*
 * Shows a horizontal row of banner thumbnails, with an optional section header above it. Each
 * banner becomes a white 130dp square card that shows its mobile image. Tapping a card passes that
 * banner's navLink to onClick. The header, with its optional see-all action, is drawn only when
 * title holds non-blank text.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.home.ui.components.SliderCardItem
import com.zaldedex.mydeal.ui.components.MyDealSlider
import com.zaldedex.mydeal.ui.components.MyDealSliderScaffold
import com.zaldedex.mydeal.ui.components.SectionHeader
import home.models.SubBanner
import androidx.compose.ui.graphics.Color

/**
 * Items are keyed by subBannerID, so each subBannerID in banners must be unique; a lazy list
 * rejects repeated keys.
 */
@Composable
fun ThumbnailSlider(
    banners: List<SubBanner>,
    onClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    showSeeAll: Boolean = false,
    onSeeAllClick: (() -> Unit)? = null,
) {
    // The scaffold takes the card row as its slider and the header as its above slot.
    MyDealSliderScaffold(
        slider = {
            MyDealSlider(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                content = {
                    items(banners, key = { banner -> banner.subBannerID }) { banner ->
                        SliderCardItem(
                            modifier = Modifier
                                .background(Color.White)
                                .size(130.dp),
                            imageUrl = banner.mobileImagePath,
                            onClick = {
                                onClick(banner.navLink)
                            }
                        )
                    }
                }
            )
        },
        modifier = modifier,
        above = {
            if (title.isNotBlank()) {
                // With the default empty title nothing is drawn, so showSeeAll and onSeeAllClick
                // have no effect. When onSeeAllClick is null, tapping the header does nothing.
                SectionHeader(
                    headerText = title,
                    showSecondaryText = showSeeAll,
                    onClick = { onSeeAllClick?.invoke() },
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)
                )
            }
        }
    )
}
