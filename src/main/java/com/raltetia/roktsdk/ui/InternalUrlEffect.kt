/*
 * Wraps a layout OpenUrl event in an effect that opens its URL internally when invoked.
 */
package com.raltetia.roktsdk.ui

import app.event.LayoutEvent
import com.raltetia.roktsdk.RoktSdkContract

internal class InternalUrlEffect(private val event: LayoutEvent.OpenUrl) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenUrlInternal(event)
    }
}
