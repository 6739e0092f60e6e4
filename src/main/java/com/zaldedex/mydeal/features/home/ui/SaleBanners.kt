/*
 * Stacks one SaleBanner per SubBanner in a column with 10 dp gaps, in list order. Each banner's
 * tap hands that banner's own `navLink` to `onClick`.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.features.home.ui.components.SaleBanner
import home.models.SubBanner

@Composable
fun SaleBanners(
    banners: List<SubBanner>,
    modifier: Modifier = Modifier,
    onClick: (NavLink) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null display text or description is shown as an empty string, and an empty list
        // renders an empty Column.
        banners.forEach { section ->
            SaleBanner(
                title = section.displayText.orEmpty(),
                subTitle = section.description.orEmpty(),
                imageUrl = section.mobileImagePath,
                saleEndDateTime = section.promotionalEventEndDate,
                onClick = { onClick(section.navLink) }
            )
        }
    }
}
