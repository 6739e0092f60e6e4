/*
 * Resolves a deeplink string into a navigation link by requesting its data from the remote source
 * and mapping the response's result field on emission.
 */
package com.zaldedex.module.data.features.deeplink

import app.deeplink.DeeplinkParser
import app.deeplink3.DeeplinkRepository
import app.mapping.toNavLink
import com.zaldedex.module.domain.features.common.NavLink
import io.reactivex.Single

class DeeplinkRepositoryImpl(
    private val remoteSource: DeeplinkRepository
) : DeeplinkParser {

    override fun parseDeeplink(deeplinkValue: String): Single<NavLink> =
        remoteSource.getDeeplinkData(deeplinkValue).map { it.result.toNavLink() }
}
