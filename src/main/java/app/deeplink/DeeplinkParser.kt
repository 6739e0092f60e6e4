/*
 * Contract for resolving a raw deeplink string into a NavLink, emitted once through a Single.
 */
package app.deeplink

import com.zaldedex.module.domain.features.common.NavLink
import io.reactivex.Single

interface DeeplinkParser {
    fun parseDeeplink(deeplinkValue: String): Single<NavLink>
}
