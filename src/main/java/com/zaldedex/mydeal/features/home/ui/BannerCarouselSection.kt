/*
 * Shows promotional images built from a list of SubBanner items, with an optional header above
 * them. Each banner becomes one composable page, and the list of pages is handed to
 * MyDealCarousel. Tapping a page first reports the banner through onPromotionClick and then passes
 * its navLink to onClick. The header appears only when the title is not blank, and its secondary
 * action follows showViewAll and onViewAllClick.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.ui.components.MyDealCarousel
import com.zaldedex.mydeal.ui.components.SectionHeader
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import home.models.SubBanner

/**
 * Promotional Banner Carousel section
 * Displays a carousel of promotional banner images with an optional section header.
 * Uses MyDealCarousel component for reusable carousel functionality.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun BannerCarouselSection(
    banners: List<SubBanner>,
    onClick: (NavLink) -> Unit,
    onPromotionClick: (SubBanner) -> Unit,
    modifier: Modifier = Modifier,
    sectionTitle: String = "",
    showViewAll: Boolean = false,
    onViewAllClick: (() -> Unit)? = null
) {
    // The header and carousel stack from the top, and the caller's modifier applies to the pair as
    // a whole.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Section header if title is provided
        if (sectionTitle.isNotBlank()) {
            // A null onViewAllClick becomes an empty lambda, so with showViewAll true the
            // secondary text still shows, but tapping it does nothing.
            SectionHeader(
                headerText = sectionTitle,
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 8.dp
                ),
                showSecondaryText = showViewAll,
                onClick = onViewAllClick ?: {}
            )
        }

        // Promotional Banner Carousel

        MyDealCarousel(

            pages = banners.mapIndexed { _, banner ->
                @Composable {

                    // A lone banner gets no side padding, while with several each image gets 5dp
                    // on both sides, so neighbours end up 10dp apart. aspectRatio(1.6f, true)
                    // tries height constraints first, so a 200dp height gives a 320dp-wide box,
                    // and Crop fills that box and trims the overflow. The clip and clickable come
                    // after the padding, so the rounded corners and tap area cover only the image.
                    // A null description becomes an empty string.
                    GlideImage(

                        model = banner.mobileImagePath,
                        contentDescription = banner.description ?: "",
                        modifier = Modifier
                            .padding(
                            if(banners.size == 1)
                                     PaddingValues(0.dp)
                            else
                                    PaddingValues(
                                start = 5.dp,
                                top = 0.dp,
                                end = 5.dp,
                                bottom = 0.dp
                            ))
                            .clip(RoundedCornerShape(8.dp))
                            .aspectRatio(1.6f,true)
                            .clickable {
                                // This callback runs before navigation, so the listener receives
                                // the banner before onClick acts on its link.
                                onPromotionClick.invoke(banner)
                                // Navigation uses the link stored on the tapped banner, so each
                                // page opens its own destination.
                                onClick.invoke(banner.navLink)
                            },
                        contentScale = ContentScale.Crop
                    )


                }
            }
        )
    }
}
