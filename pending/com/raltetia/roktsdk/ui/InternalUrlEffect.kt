package com.raltetia.roktsdk.ui

import com.raltetia.core.ui.UiEvent
import com.raltetia.roktsdk.RoktSdkContract

/**
 * Passes the event URL as is, with no second argument.
 */
internal class InternalUrlEffect(private val event: UiEvent.UrlEvent) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlInternal(event.url())
    }
}
