package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.ui.components.ImageCardAndTitleSlider

/**
 * Item content showing sub-categories in an image-card slider.
 */
private class SubCategorySliderItem(
    private val subCategories: List<SubCategory>,
    private val onNavLink: (NavLink) -> Unit,
    private val index: Int,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        val title = H0.i_2.c(2131952282, composer, 0)
        val padding = Dp.u(24f)
        // The click handler is remembered until onNavLink changes.
        val onNavLinkChanged = composer.changed(onNavLink)
        var onClick = composer.rememberedValue()
        // The slot holds Composer.Empty on first composition, so the handler is built then and
        // again whenever onNavLink changes; otherwise the same instance is reused.
        if (onNavLinkChanged || onClick === Composer.Empty) {
            onClick = { navLink: NavLink -> onNavLink(navLink) }
            composer.updateRememberedValue(onClick)
        }
        // The cast is required because rememberedValue returns Any?.
        ImageCardAndTitleSlider(
            null,
            0f,
            0f,
            padding,
            title,
            subCategories,
            onClick as (NavLink) -> Unit,
            composer,
            265216,
            7,
        )
    }
}
