/*
 * Forwards each deep-link call to one of two collaborators, parsing to the parser and listener
 * registration to the registrar, without changing any value.
 */
package app.repository2

import app.deeplink.DeeplinkParser
import app.deeplink.DeeplinkRegistrar
import com.zaldedex.module.domain.features.common.NavLink
import io.reactivex.Single

class DeepLinkHandlerImpl(
    private val appsFlyerDeepLinkRepository: DeeplinkRegistrar,
    private val deepLinkRepository: DeeplinkParser
): DeepLinkHandler {

    override fun resolveDeepLink(deepLinkValue: String): Single<NavLink> =
        deepLinkRepository.parseDeeplink(deepLinkValue)

    override fun observeDeepLinks(onReceivedDeeplink: (NavLink?) -> Unit) {
        // The callback is handed on as is, so it may receive null.
        appsFlyerDeepLinkRepository.registerListener(onReceivedDeeplink)
    }

}
