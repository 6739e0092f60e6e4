/*
 * Declares turning a deep-link string into a NavLink and registering a listener for incoming
 * links.
 */
package app.repository2

import com.zaldedex.module.domain.features.common.NavLink
import io.reactivex.Single

interface DeepLinkHandler {
    fun resolveDeepLink(deepLinkValue: String): Single<NavLink>
    fun observeDeepLinks(onReceivedDeeplink: (NavLink?) -> Unit)
}
