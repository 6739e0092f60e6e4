/*
 * Effects the marketing view model emits: forward a layout intent, or mark an offer viewed.
 */
package com.raltetia.roktux.viewmodel.variants

import com.raltetia.roktux.viewmodel.layout.LayoutIntent

internal sealed interface MarketingEffect {
    data class PropagateEvent(val event: LayoutIntent) : MarketingEffect
    data class SetSignalViewed(val offerId: Int) : MarketingEffect
}
