package app.repository2

import com.zaldedex.module.domain.features.common.NavLink
import rg.r_2

interface DeepLinkHandler {
    fun resolveDeepLink(deepLinkValue: String): r_2<NavLink>
    /**
     * Takes a callback instead of returning a value; received links go to it.
     */
    fun observeDeepLinks(onReceivedDeeplink: (NavLink) -> Unit)
}
