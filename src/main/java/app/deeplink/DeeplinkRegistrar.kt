/*
 * Contract for registering a callback that receives the NavLink of each incoming deeplink, which
 * may be null.
 */
package app.deeplink

import com.zaldedex.module.domain.features.common.NavLink

interface DeeplinkRegistrar {
    fun registerListener(onReceivedDeeplink: (navLink: NavLink?) -> Unit)
}
