package com.raltetia.roktsdk

import app.event.LayoutEvent
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.roktsdk.RoktSdkContract.Effect.OpenUrlExternal
import com.raltetia.roktsdk.RoktSdkContract.Effect.OpenUrlInternal

/**
 * Maps an open-URL event to the effect that opens the link internally or externally.
 */
private fun handleUxEventEffect(event: LayoutEvent): RoktSdkContract.Effect {
    // The cast throws ClassCastException for any event other than OpenUrl, so callers must pass
    // only that.
    val urlEvent = event as LayoutEvent.OpenUrl
    return if (urlEvent.type == OpenLinks.Internally) {
        OpenUrlInternal(urlEvent)
    } else {
        OpenUrlExternal(urlEvent)
    }
}
