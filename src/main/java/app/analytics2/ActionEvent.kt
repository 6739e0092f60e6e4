/*
 * Defines the analytics actions the app reports, each as a subtype of a sealed class that
 * implements MoEEvent by supplying a fixed event name and an attribute map. Every subtype builds
 * its map once, in its call to the parent constructor, from its own constructor arguments, so the
 * map holds the values given at creation. List arguments are wrapped in org.json JSONArray before
 * they go into the map. Nullable arguments go in unchanged, so a key can be present with a null
 * value. Because the hierarchy is sealed, a when over ActionEvent can cover every subtype without
 * an else branch.
 */
package app.analytics2

import org.json.JSONArray

/**
 * Holds the name and attributes read through MoEEvent. The attributes default is null, and only
 * the object subtype keeps it, so consumers must handle a null map as well as null values inside a
 * map. Every subclass passes these values to the parent rather than declaring them in its own
 * primary constructor. As a result, data class equals, hashCode and toString work on each
 * subtype's constructor fields, not on the name or the map.
 */
sealed class ActionEvent(
    override val eventName: String,
    override val attributes: Map<String, Any?>? = null
) : MoEEvent {
    /**
     * Both arguments go straight into the map. customerId stays public, while the URL can be read
     * only through attributes.
     */
    data class OpenNotificationEvent(
        val customerId: String,
        private val notificationUrl: String
    ) : ActionEvent(
        "OpenNotification", mapOf(
            Pair("customer_id", customerId),
            Pair("notification_url", notificationUrl)
        )
    )

    /**
     * Sends 27 attributes with snake_case keys. productImageUrl is stored under image_url,
     * productLabels reaches the map as a JSONArray, and isLive is stored under product_status as a
     * Boolean. stockLevel, starRating and reviewNumber are non-null, so those keys always hold
     * numbers. The key set matches BuyNowActionEvent exactly, so keeping the two aligned means
     * editing both.
     */
    data class AddToCartActionEvent(
        private val id: String,
        private val name: String,
        private val productUrl: String?,
        private val productImageUrl: String?,
        private val brandId: String?,
        private val brandName: String?,
        private val categoryId: String?,
        private val categoryName: String?,
        private val productPrice: Double?,
        private val wasPrice: Double?,
        private val productLabels: List<String>?,
        private val isLive: Boolean,
        private val stockLevel: Int,
        private val starRating: Double,
        private val reviewNumber: Int,
        private val sellerId: String?,
        private val sellerName: String?,
        private val sellerUrl: String?,
        private val sellerRating: String?,
        private val couponValue: String?,
        private val couponCode: String?,
        private val couponEndTime: String?,
        private val couponMinCartValue: Double?,
        private val shippingLabel: String?,
        private val edrDollar: Double?,
        private val shippingOfferOfferAmount: Double?,
        private val shippingOfferMinimumAmount: Double?
    ) : ActionEvent(
        "AddToCart", mapOf(
            Pair("product_id", id),
            Pair("product_name", name),
            Pair("product_url", productUrl),
            Pair("image_url", productImageUrl),
            Pair("brand_id", brandId),
            Pair("brand_name", brandName),
            Pair("category_id", categoryId),
            Pair("category_name", categoryName),
            Pair("product_price", productPrice),
            Pair("was_price", wasPrice),
            Pair("product_label", JSONArray(productLabels)),
            Pair("product_status", isLive),
            Pair("stock_level", stockLevel),
            Pair("star_rating", starRating),
            Pair("review_number", reviewNumber),
            Pair("seller_id", sellerId),
            Pair("seller_name", sellerName),
            Pair("seller_url", sellerUrl),
            Pair("seller_rating", sellerRating),
            Pair("coupon_value", couponValue),
            Pair("coupon_code", couponCode),
            Pair("coupon_end_time", couponEndTime),
            Pair("coupon_min_cart_value", couponMinCartValue),
            Pair("shipping_label", shippingLabel),
            Pair("edr_dollar", edrDollar),
            Pair("shipping_offer_offer_amount", shippingOfferOfferAmount),
            Pair("shipping_offer_minimum_amount", shippingOfferMinimumAmount)
        )
    )

    /**
     * productPrice may be null, and in that case the product_price key is kept with a null value
     * rather than dropped.
     */
    data class RemoveFromCartEvent(
        private val productId: String,
        private val productName: String,
        private val productPrice: Double?
    ) : ActionEvent(
        "RemoveFromCart", mapOf(
            Pair("product_id", productId),
            Pair("product_name", productName),
            Pair("product_price", productPrice)
        )
    )

    /**
     * A singleton with no attributes, so attributes is null rather than an empty map. Being an
     * object, every reference is the same instance.
     */
    object UnlinkEdrEvent : ActionEvent("UnlinkEDR")

    /** A product page opened from a product card or a deal link. */
    data class ProductDetailsEvent(
        val dealId: String,
        val title: String,
        val price: Double?,
        val deeplink: String?,
        val category: String?,
        val catSegment: String?
    ) : ActionEvent(
        "ProductDetails", mapOf(
            Pair("deal_id", dealId),
            Pair("title", title),
            Pair("price", price),
            Pair("deeplink", deeplink),
            Pair("category", category),
            Pair("cat_segment", catSegment)
        )
    )

    /**
     * The Int count is the only attribute, and a value of 0 is sent as is.
     */
    data class ClearAllWishlistActionEvent(
        private val numberOfItems: Int
    ) : ActionEvent("ClearAllWishlist", mapOf(Pair("number_of_items", numberOfItems)))

    /**
     * Shares the AddToWishlist name with AddToWishlistEvent but uses different keys: origin,
     * product_ids and product_names here, against page_source, product_id and product_name there.
     * A receiver therefore sees one event name with two key layouts, depending on which class was
     * built. productNames defaults to null and is handed to the JSONArray constructor like any
     * other list. Because this default comes before required parameters, callers that omit it must
     * name the later arguments.
     */
    data class AddToWishlistActionEvent(
        private val origin: String,
        private val productIds: List<String>,
        private val productNames: List<String>? = null,
        private val productPrice: Double?,
        private val categoryId: String?,
        private val categoryName: String?
    ) : ActionEvent(
        "AddToWishlist", mapOf(
            Pair("origin", origin),
            Pair("product_ids", JSONArray(productIds)),
            Pair("product_names", JSONArray(productNames)),
            Pair("product_price", productPrice),
            Pair("category_id", categoryId),
            Pair("category_name", categoryName)
        )
    )

    /**
     * Uses the same name as RemoveFromWishlistEvent, which sends variant and quantity where this
     * class sends product_url and category_id.
     */
    data class RemoveFromWishlistActionEvent(
        private val productId: String,
        private val productName: String,
        private val productPrice: Double?,
        private val productUrl: String?,
        private val categoryId: String?,
        private val categoryName: String?
    ) : ActionEvent(
        "RemoveFromWishlist", mapOf(
            Pair("product_id", productId),
            Pair("product_name", productName),
            Pair("product_price", productPrice),
            Pair("product_url", productUrl),
            Pair("category_id", categoryId),
            Pair("category_name", categoryName)
        )
    )

    /**
     * origin is the only attribute. The trailing comma in the parameter list is allowed syntax and
     * changes nothing.
     */
    data class LinkEDREvent(
        private val origin: String,
    ) : ActionEvent("LinkEDR", mapOf(Pair("origin", origin)))

    /**
     * Mirrors AddToCartActionEvent key for key under the BuyNow name. The only difference is that
     * productUrl is non-null here, so product_url always holds a string.
     */
    data class BuyNowActionEvent(
        private val id: String,
        private val name: String,
        private val productUrl: String,
        private val productImageUrl: String?,
        private val brandId: String?,
        private val brandName: String?,
        private val categoryId: String?,
        private val categoryName: String?,
        private val productPrice: Double?,
        private val wasPrice: Double?,
        private val productLabels: List<String>?,
        private val isLive: Boolean,
        private val stockLevel: Int,
        private val starRating: Double,
        private val reviewNumber: Int,
        private val sellerId: String?,
        private val sellerName: String?,
        private val sellerUrl: String?,
        private val sellerRating: String?,
        private val couponValue: String?,
        private val couponCode: String?,
        private val couponEndTime: String?,
        private val couponMinCartValue: Double?,
        private val shippingLabel: String?,
        private val edrDollar: Double?,
        private val shippingOfferOfferAmount: Double?,
        private val shippingOfferMinimumAmount: Double?
    ) : ActionEvent(
        "BuyNow", mapOf(
            Pair("product_id", id),
            Pair("product_name", name),
            Pair("product_url", productUrl),
            Pair("image_url", productImageUrl),
            Pair("brand_id", brandId),
            Pair("brand_name", brandName),
            Pair("category_id", categoryId),
            Pair("category_name", categoryName),
            Pair("product_price", productPrice),
            Pair("was_price", wasPrice),
            Pair("product_label", JSONArray(productLabels)),
            Pair("product_status", isLive),
            Pair("stock_level", stockLevel),
            Pair("star_rating", starRating),
            Pair("review_number", reviewNumber),
            Pair("seller_id", sellerId),
            Pair("seller_name", sellerName),
            Pair("seller_url", sellerUrl),
            Pair("seller_rating", sellerRating),
            Pair("coupon_value", couponValue),
            Pair("coupon_code", couponCode),
            Pair("coupon_end_time", couponEndTime),
            Pair("coupon_min_cart_value", couponMinCartValue),
            Pair("shipping_label", shippingLabel),
            Pair("edr_dollar", edrDollar),
            Pair("shipping_offer_offer_amount", shippingOfferOfferAmount),
            Pair("shipping_offer_minimum_amount", shippingOfferMinimumAmount)
        )
    )
    /**
     * productPrices is a single Double, not a list, while product_id and product_name are arrays.
     * For example, two ids with one price arrive as a two-element array next to one number.
     * productCategory and productBrands fill category_name and brand_name.
     */
    data class AddToWishlistEvent(
        private val pageSource: String,
        private val productIds: List<String>,
        private val productNames: List<String>,
        private val productPrices: Double?,
        private val productCategory: String?,
        private val productBrands: String?
    ) : ActionEvent(
        "AddToWishlist", mapOf(
            Pair("page_source", pageSource),
            Pair("product_id", JSONArray(productIds)),
            Pair("product_name", JSONArray(productNames)),
            Pair("product_price", productPrices),
            Pair("category_name", productCategory),
            Pair("brand_name", productBrands)
        )
    )

    /**
     * variant and quantity are optional and stay in the map as null entries when absent. Because
     * quantity is a nullable Int, a missing quantity is sent as null rather than 0.
     */
    data class RemoveFromWishlistEvent(
        private val id: String,
        private val name: String,
        private val price: Double?,
        private val category: String?,
        private val variant: String?,
        private val quantity: Int?
    ) : ActionEvent(
        "RemoveFromWishlist", mapOf(
            Pair("product_id", id),
            Pair("product_name", name),
            Pair("product_price", price),
            Pair("category_name", category),
            Pair("variant", variant),
            Pair("quantity", quantity)
        )
    )
}
