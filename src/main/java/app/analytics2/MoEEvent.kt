/*
 * Contract for events sent through MoEAnalyticsTracker: a name plus an optional attribute map, on
 * top of AnalyticsEvent. Both nested events use computed getters, so each read of attributes
 * builds a fresh map.
 */
package app.analytics2

import app.analytics.dispatch.AnalyticsEvent

interface MoEEvent : AnalyticsEvent {
    val eventName: String
    val attributes: Map<String, Any?>?

    /** A deal picked from a listing grid. */
    data class ProductSelected(
        val origin: String,
        val productIds: List<String>,
        val productNames: List<String>,
        val price: Double?,
        val category: String?,
        val searchTerm: String?
    ) : MoEEvent {
        override val eventName get() = "Product Selected"
        // The id and name lists go in as list values, not joined strings. Price, category and
        // searchTerm stay as null entries when absent.
        override val attributes get() = mapOf(
            "origin" to origin, "product_ids" to productIds, "product_names" to productNames,
            "price" to price, "category" to category, "search_term" to searchTerm
        )
    }

    /** A deal opened from a listing. */
    data class DealClicked(
        val dealId: String,
        val dealName: String,
        val price: Double?,
        val category: String?,
        val sellerName: String?,
        val origin: String?
    ) : MoEEvent {
        override val eventName get() = "Deal Clicked"
        /**
         * Unlike in ProductSelected, origin is nullable here and is kept in the map even when
         * null.
         */
        override val attributes get() = mapOf(
            "deal_id" to dealId, "deal_name" to dealName, "price" to price,
            "category" to category, "seller_name" to sellerName, "origin" to origin
        )
    }
}
