/*
 * Renders the sub-category list as an image-card slider inside a lazy grid item, with a 24 dp
 * trailing offset and a title read from string resources. Clicks on a card go to the owner's
 * navigation callback through a lambda cached in the composition, so recompositions hand the
 * slider the same instance unless the callback itself changes.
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
import com.zaldedex.mydeal.ui.components.ImageCardAndTitleSlider

/**
 * Item content showing sub-categories in an image-card slider.
 */
internal class SubCategorySliderItem(
    private val subCategories: List<SubCategory>,
    private val onNavLink: (NavLink) -> Unit,
    private val index: Int,
) {

    @Composable
    operator fun invoke(item: LazyGridItemScope) {
        val composer = currentComposer
        val title = stringResource(2131952282)
        val padding = Dp(24f)
        // The click handler is remembered until onNavLink changes.
        val onNavLinkChanged = composer.changed(onNavLink)
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, so the first composition builds
        // the lambda.
        if (onNavLinkChanged || onClick === Composer.Empty) {
            onClick = { navLink: NavLink -> onNavLink(navLink) }
            // Storing it makes later recompositions read it back instead of Composer.Empty.
            composer.updateRememberedValue(onClick)
        }
        // rememberedValue returns Any?, so the stored lambda is cast back to the click function
        // type.
        ImageCardAndTitleSlider(
            trailingOffset = padding,
            title = title,
            categories = subCategories,
            onItemClick = onClick as (NavLink) -> Unit,
        )
    }
}
