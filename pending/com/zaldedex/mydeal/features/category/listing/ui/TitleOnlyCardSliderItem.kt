package com.zaldedex.mydeal.features.category.listing.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composer
import com.zaldedex.module.domain.features.category.models.SubCategory
import com.zaldedex.module.domain.features.common.NavLink
import unnamed.TitleOnlyCardSlider

/**
 * Item content showing sub-categories in a title-only card slider.
 */
private class TitleOnlyCardSliderItem(
    private val subCategories: List<SubCategory>,
    private val onNavLink: (NavLink) -> Unit,
    private val index: Int,
) : Function3<LazyGridItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyGridItemScope, composer: Composer, changed: Int) {
        val padding = Dp.u(24f)
        val title = H0.i_2.c(2131952234, composer, 0)
        // The click handler is remembered until onNavLink changes.
        val onNavLinkChanged = composer.changed(onNavLink)
        var onClick = composer.rememberedValue()
        // Composer.Empty marks a slot never written, so the first composition also creates the
        // handler; later passes reuse it until onNavLink changes.
        if (onNavLinkChanged || onClick === Composer.Empty) {
            onClick = { navLink: NavLink -> onNavLink(navLink) }
            composer.updateRememberedValue(onClick)
        }
        // Same arguments as ImageCardAndTitleSlider in SubCategorySliderItem; the cast is needed
        // since rememberedValue returns Any?.
        TitleOnlyCardSlider(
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
