/*
 * Click handler bound to one sub-banner; each call passes that banner's navLink to onNavLinkClick.
 */
package com.zaldedex.mydeal.features.home

import com.zaldedex.module.domain.features.common.NavLink
import home.models.SubBanner

private class SubBannerClickAction(
    private val onNavLinkClick: (NavLink) -> Unit,
    private val subBanner: SubBanner
) : () -> Unit {
    override fun invoke() {
        onNavLinkClick(subBanner.navLink)
    }
}
