package com.raltetia.api

import B1.e_2
import B1.f_2

import androidx.navigation.j_2

import com.raltetia.core.compose.FeatureEntry

abstract class MarketingEntry: FeatureEntry {

    /**
     * The {offerId} placeholder must match the argument name and routeForOffer's pattern.
     */
    final override val route: String = "marketing/{offerId}"

    final override val arguments: List<e_2> = listOf(
        f_2.a("offerId") { b(j_2.d) }
    )

    // Builds the concrete route for the given offer id
    fun routeForOffer(offerId: Int) = "marketing/$offerId"
}
