/*
 * Shows the sub-categories as a title-only card slider in a lazy grid cell, with a 24 dp title
 * offset and a title read from string resources. Card clicks are forwarded to the owner's
 * navigation callback through a cached lambda, keeping the slider's callback stable across
 * recompositions.
 */
package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.ui.components.TitleOnlyCardSlider

/**
 * Item content showing sub-categories in a title-only card slider.
 */
internal class TitleOnlyCardSliderItem(
    private val subCategories: List<SubCategory>,
    private val onNavLink: (NavLink) -> Unit,
    private val index: Int,
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        val composer = currentComposer
        val padding = Dp(24f)
        val title = stringResource(2131952234)
        // The click handler is remembered until onNavLink changes.
        val onNavLinkChanged = composer.changed(onNavLink)
        var onClick = composer.rememberedValue()
        // A new lambda is built on first composition, when the slot is empty, or when changed()
        // reports a different onNavLink than last time; otherwise the stored one is reused.
        if (onNavLinkChanged || onClick === Composer.Empty) {
            onClick = { navLink: NavLink -> onNavLink(navLink) }
            // Writing the lambda back into the slot lets the next recomposition find it.
            composer.updateRememberedValue(onClick)
        }
        // The cast restores the function type, because the value read from the composer is typed
        // Any?.
        TitleOnlyCardSlider(
            titleOffset = padding,
            title = title,
            subCategories = subCategories,
            onItemClick = onClick as (NavLink) -> Unit,
        )
    }
}
