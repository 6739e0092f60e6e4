/*
 * Draws a titled, horizontally scrolling row of banner cards. Each SubBanner becomes one card, and
 * tapping a card passes that banner's navLink to onClick. An optional header above the row can
 * offer a view-all action.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.home.ui.components.SliderCardItem
import com.zaldedex.mydeal.ui.components.MyDealSlider
import com.zaldedex.mydeal.ui.components.MyDealSliderScaffold
import com.zaldedex.mydeal.ui.components.SectionHeader
import home.models.SubBanner

@Composable
fun ThumbnailWithTextSlider(
    banners: List<SubBanner>,
    onClick: (NavLink) -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    showViewAll: Boolean = false,
    onViewAll: (() -> Unit)? = null,
) {
    // The first lambda is the slider body, and the above slot holds the header, so the header is
    // laid out over the cards.
    MyDealSliderScaffold(
        {
            // The 16dp start and end padding matches the header's side inset so both line up; the
            // row has no bottom padding.
            MyDealSlider(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each item's key is its subBannerID, read by index, so cards are tracked by
                // banner id rather than by position.
                items(
                    count = banners.size,
                    key = {
                        val banner = banners[it]
                        banner.subBannerID
                    },
                ) { index ->
                    val banner = banners[index]
                    // A null description becomes an empty title; every card gets a white
                    // background and a fixed 130dp height.
                    SliderCardItem(
                        imageUrl = banner.mobileImagePath,
                        title = banner.description ?: "",
                        modifier =
                            Modifier
                                .background(Color.White)
                                .height(130.dp),
                        onClick = { onClick(banner.navLink) },
                    )
                }
            }
        },
        modifier = modifier,
        above = {
            // The header is only shown when a title is set
            if (title.isNotBlank()) {
                // With onViewAll null, tapping the header does nothing, even when showViewAll
                // shows the secondary text.
                SectionHeader(
                    headerText = title,
                    modifier =
                        Modifier.padding(
                            start = 16.dp,
                            top = 16.dp,
                            end = 16.dp,
                        ),
                    showSecondaryText = showViewAll,
                    onClick = { onViewAll?.invoke() },
                )
            }
        },
    )
}
