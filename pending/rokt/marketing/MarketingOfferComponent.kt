package rokt.marketing

import com.raltetia.roktux.di.variants.marketing.MarketingModule

/**
 * Passes one MarketingModule and the single given component, each wrapped in a list.
 */
class MarketingOfferComponent(
    component: Vf.a_2,
    currentOffer: Int,
    customStates: Map<String, Int>
) : Uf.a_2(
    listOf(MarketingModule(currentOffer, customStates)),
    listOf(component)
)
