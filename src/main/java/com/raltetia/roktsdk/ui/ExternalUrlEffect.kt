/*
 * Wraps a layout OpenUrl event so that invoking it produces an effect that opens the URL
 * externally.
 */
package com.raltetia.roktsdk.ui

import app.event.LayoutEvent
import com.raltetia.roktsdk.RoktSdkContract

internal class ExternalUrlEffect(
    private val event: LayoutEvent.OpenUrl
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlExternal(event)
    }
}
