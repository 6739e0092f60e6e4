/*
 * Scope built from a single marketing module configured with the given offer and states, plus the
 * passed scope in a one-item list.
 */
package rokt.marketing

import com.raltetia.roktux.di.ModuleScope
import com.raltetia.roktux.di.variants.marketing.MarketingModule

class MarketingOfferComponent(
    component: ModuleScope,
    currentOffer: Int,
    customStates: Map<String, Int>
) : ModuleScope(
    listOf(MarketingModule(currentOffer, customStates)),
    listOf(component)
)
