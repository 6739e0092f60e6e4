/*
 * Enumerates the inputs a layout handles: lifecycle changes, errors, moving between offers, user
 * selections, offer visibility and custom state. Intents without arguments are singleton objects
 * and the rest are data classes, so two intents holding equal values compare equal.
 */
package com.raltetia.roktux.viewmodel.layout

import com.raltetia.modelmapper.uimodel.OpenLinks
import properties.ItemProperties

internal sealed interface LayoutIntent {
    data class UiException(val throwable: Throwable) : LayoutIntent
    object Initialized : LayoutIntent
    data class ViewableItemsChanged(val viewableItems: Int) : LayoutIntent
    data class LayoutVariantSwiped(val currentOffer: Int) : LayoutIntent
    data class SetCurrentOffer(val currentOffer: Int) : LayoutIntent
    data class LayoutVariantNavigated(val targetOffer: Int) : LayoutIntent

    object Resumed : LayoutIntent
    object Paused : LayoutIntent
    object Closed : LayoutIntent

    data class CloseSelected(val isDismissed: Boolean) : LayoutIntent

    /**
     * shouldProgress is false whenever a caller leaves it out.
     */
    data class ResponseOptionSelected(
        val currentOffer: Int,
        val openLinks: OpenLinks,
        val responseOptionProperties: ItemProperties,
        val shouldProgress: Boolean = false,
    ) : LayoutIntent

    data class UrlSelected(val url: String, val linkOpenTarget: OpenLinks) : LayoutIntent
    data class SignalViewed(val offerId: Int) : LayoutIntent
    data class SetCustomState(val key: String, val value: Int) : LayoutIntent
    /**
     * Unlike SetCustomState, which carries one key and value, this carries a whole map tied to one
     * offer id.
     */
    data class SetOfferCustomState(val offerId: Int, val customState: Map<String, Int>) : LayoutIntent
    data class OfferVisibilityChanged(val offerId: Int, val visible: Boolean) : LayoutIntent
    object BackPressed : LayoutIntent
}
