/*
 * Shows banner images in a horizontal slider, with an optional header above it. A tap on a banner
 * passes that banner's navLink to onClick, and the header appears only when title has visible
 * text.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.home.ui.components.LeaderBoardBannerItem
import com.zaldedex.mydeal.ui.components.MyDealSlider
import com.zaldedex.mydeal.ui.components.MyDealSliderScaffold
import com.zaldedex.mydeal.ui.components.SectionHeader
import home.models.SubBanner

/**
 * With the defaults (empty title, showViewAll false, onViewAllClick null), only the banner slider
 * is drawn.
 */
@Composable
fun LeaderBoardSection(
    banners: List<SubBanner>,
    onClick: (NavLink?) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    showViewAll: Boolean = false,
    onViewAllClick: (() -> Unit)? = null,
) {
    // The caller's modifier goes on the scaffold as a whole. The slider itself always fills the
    // width, with 16dp of padding on each side.
    MyDealSliderScaffold(
        slider = {
            MyDealSlider(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Keying by subBannerID ties each item to its banner when the list changes, so
                // subBannerID must be unique within banners. Each item fills the slider's width,
                // so one banner shows at a time.
                items(
                    items = banners,
                    key = { it.subBannerID },
                ) { banner ->
                    LeaderBoardBannerItem(
                        modifier = Modifier.fillParentMaxWidth(),
                        imageUrl = banner.mobileImagePath,
                        onClick = { onClick(banner.navLink) }
                    )
                }
            }
        },
        modifier = modifier,
        above = {
            if (title.isNotBlank()) {
                // A whitespace-only title counts as blank and hides the header, and then
                // showViewAll and onViewAllClick have no effect. If onViewAllClick is null, a
                // header tap does nothing.
                SectionHeader(
                    headerText = title,
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 16.dp,
                        end = 16.dp
                    ),
                    showSecondaryText = showViewAll,
                    onClick = { onViewAllClick?.invoke() }
                )
            }
        }
    )
}
