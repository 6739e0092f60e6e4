/*
 * Shows the recently viewed section title for a home page banner, padded on the start, top and end
 * but not the bottom. It uses the banner's header text whenever that text has non-blank content.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import home.models.HomePageBanner
import app.theme.TypographyProvider

@Composable
fun RecentlyViewedHeader(banner: HomePageBanner) {
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
            ),
        textAlign = TextAlign.Start,
        text = banner.headerText.ifBlank {
            // Falls back to the localized default title when headerText is empty or only
            // whitespace, such as "  ".
            stringResource(id = R.string.title_recently_viewed)
        },
        style = TypographyProvider.getTypography().titleSemiBold,
    )
}
