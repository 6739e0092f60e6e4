/*
 * Same StaleItemsSection wiring as CartListLambda1121, but fed by a StaleItemGroup whose
 * staleItems become the title-and-link CTA pairs.
 */
package com.zaldedex.mydeal.features.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.cart.model.StaleItemGroup
import com.zaldedex.module.domain.features.common.NavLink

internal class CartListLambda1131(
    private val group: StaleItemGroup,
    private val onClick: () -> Unit,
    private val onNavLink: (NavLink) -> Unit
) {

    @Composable
    operator fun invoke(
        p1: LazyItemScope
    ) {
        StaleItemsSection(
            msg = group.errorMessage,
            ctas = group.staleItems.map { it.title to it.link },
            // The CTA opens the link of the first stale item.
            onCtaClick = { onNavLink(group.staleItems.first().link) },
            onClick = onClick,
            onNavLink = onNavLink
        )
    }
}
