package com.zaldedex.module.data.features.deeplink

import app.deeplink.DeeplinkParser
import app.deeplink3.DeeplinkRepository
import mapping.toNavLink
import com.zaldedex.module.domain.features.common.NavLink
import rg.r_2

class DeeplinkRepositoryImpl(
    private val remoteSource: DeeplinkRepository
) : DeeplinkParser {

    /**
     * Only the result field of the remote data becomes the NavLink.
     */
    override fun parseDeeplink(deeplinkValue: String): r_2<NavLink> =
        remoteSource.getDeeplinkData(deeplinkValue).o { it.result.toNavLink() }
}
