/*
 * Defines one analytics event per kind of listing page. Each subclass pairs a fixed event name
 * with an attribute map built from its properties. Both are getters, so each read of attributes
 * builds a new map from the current values.
 */
package moengage

import app.analytics2.MoEEvent

/**
 * The listing page a user viewed, one event per kind of listing. Null attributes are sent as null.
 */
sealed class MoEListingEvent : MoEEvent {

    /**
     * minimumSpend is the only non-string attribute and goes into the map as a Double.
     */
    data class SellerListingViewed(
        val sellerId: String,
        val sellerName: String,
        val ratingScore: String?,
        val discount: String?,
        val saleTitle: String?,
        val saleEndTime: String?,
        val minimumSpend: Double?,
        val origin: String
    ) : MoEListingEvent() {
        override val eventName get() = "Seller Listing Viewed"
        override val attributes get() = mapOf(
            "seller_id" to sellerId, "seller_name" to sellerName, "rating_score" to ratingScore,
            "discount" to discount, "sale_title" to saleTitle, "sale_end_time" to saleEndTime,
            "minimum_spend" to minimumSpend, "origin" to origin
        )
    }

    data class CategoryListingViewed(val categoryId: String, val categoryName: String) : MoEListingEvent() {
        override val eventName get() = "Category Listing Viewed"
        override val attributes get() = mapOf("category_id" to categoryId, "category_name" to categoryName)
    }

    /**
     * The search term goes into the map unchanged, with no trimming here.
     */
    data class SearchListingViewed(val searchTerm: String) : MoEListingEvent() {
        override val eventName get() = "Search Listing Viewed"
        override val attributes get() = mapOf("search_term" to searchTerm)
    }

    data class BrandListingViewed(val brandId: String, val brandName: String, val slug: String?) : MoEListingEvent() {
        override val eventName get() = "Brand Listing Viewed"
        override val attributes get() = mapOf("brand_id" to brandId, "brand_name" to brandName, "slug" to slug)
    }
}
