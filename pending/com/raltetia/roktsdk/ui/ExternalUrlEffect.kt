package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract

/**
 * Unlike ExternalUrlResponseEffect, this uses the event URL directly and passes no second
 * argument.
 */
internal class ExternalUrlEffect(
    private val event: UiEvent.UrlEvent
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlExternal(event.url())
    }
}
