/*
 * Turns a recent-deal product id into a DEAL navigation link and passes that link to
 * onNavLinkClick.
 */
package com.zaldedex.mydeal.features.home

import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink

private class RecentDealNavigation(
    private val onNavLinkClick: (NavLink) -> Unit,
) : (Long) -> Unit {
    override fun invoke(productId: Long){
        onRecentDealClicked(productId)
    }

    private fun onRecentDealClicked(productId: Long) {
        // toInt keeps only the low 32 bits of the Long, so ids above Int.MAX_VALUE wrap. For
        // example, 2147483648 becomes -2147483648.
        onNavLinkClick(
            NavLink(
                linkType = LinkType.DEAL,
                id = productId.toInt(),
            )
        )
    }
}
