/*
 * Click handler for an acknowledgement: each call passes the acknowledgement's navLink to
 * onNavLinkClick, and does nothing when that link is null.
 */
package com.zaldedex.mydeal.features.home

import com.zaldedex.module.domain.features.common.NavLink
import home.models.Acknowledgement

private class AcknowledgementClickAction(
    private val acknowledgement: Acknowledgement,
    private val onNavLinkClick: (NavLink) -> Unit,
) : () -> Unit {
    override fun invoke() {
        acknowledgement.navLink?.let { navLink ->
            onNavLinkClick(navLink)
        }
    }
}
