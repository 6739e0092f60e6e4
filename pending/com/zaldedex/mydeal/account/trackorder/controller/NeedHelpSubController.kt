/*
 * Builds one help-link row per HelpLink after setDetails stores the links and a click callback and
 * schedules a rebuild. Clicks go through the stored callback, and a null list builds no rows.
 */
package com.zaldedex.mydeal.account.trackorder.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.common.NavLink
import trackorderui.needHelpLink
import trackorder.HelpLink

class NeedHelpSubController : EpoxyController() {

    interface NavLinkCallback {
        fun onNavLinkClick(navLink: NavLink)
    }

    private var callback: NavLinkCallback? = null
    private var helpLink: List<HelpLink>? = null

    override fun buildModels() {
        helpLink?.forEachIndexed { index, it ->
            needHelpLink {
                // The index keeps ids distinct when two links share a title.
                id("NEED_HELP_TRACKING_${index}${it.title}")
                onLinkClicked { link -> callback?.onNavLinkClick(link) }
                item(it)
            }
        }
    }

    fun setDetails(helpLink: List<HelpLink>?, callback: NavLinkCallback) {
        this.helpLink = helpLink
        this.callback = callback
        requestModelBuild()
    }
}
