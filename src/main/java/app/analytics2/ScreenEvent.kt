/*
 * Defines a closed set of screen-view analytics events, each pairing a fixed screen name with an
 * optional map of attribute values. Singleton objects stand for screens with no attributes. Data
 * classes take screen-specific values and build their attribute map once, at construction, by
 * passing it to the sealed base constructor. The two MoEEvent overrides at the end expose the
 * stored name and map, so a caller reads eventName and attributes the same way from any subclass.
 * Nullable values stay in the map as keys mapped to null rather than being dropped, and lists
 * placed in a map are wrapped as org.json JSONArray objects.
 */
package app.analytics2

import org.json.JSONArray

/**
 * Both constructor values are private and fixed at creation. attr defaults to null, so a subclass
 * that passes only a name has no attribute map at all, not an empty one.
 */
sealed class ScreenEvent(
    private val screenName: String,
    private val attr: Map<String, Any?>? = null
) : MoEEvent {
    /**
     * Passing null explicitly here matches the default used by the objects below, so SplashEvent
     * and ProfileShippingAddressEvent both report null attributes.
     */
    object SplashEvent : ScreenEvent("Splash", null)
    object HomeEvent : ScreenEvent("Home", null)
    object ProfileShippingAddressEvent : ScreenEvent("ProfileShippingAddress")
    object ProfileBillingAddressEvent : ScreenEvent("ProfileBillingAddress")
    object AboutEvent : ScreenEvent("About")
    object AddressBookEvent : ScreenEvent("AddressBook")
    object SalePageEvent : ScreenEvent("SalePage", null)

    object PaymentMethodEvent : ScreenEvent("PaymentMethod")
    object SoltaVelEvent : ScreenEvent("SoltaVel", null)
    object ShopByCategoryEvent : ScreenEvent("ShopByCategory", null)
    object MyPurchaseEvent : ScreenEvent("MyPurchase")
    object WishlistEvent : ScreenEvent("Wishlist")
    object NotificationInboxEvent : ScreenEvent("NotificationInbox")


    /**
     * edr_linked is stored as a string, not a Boolean: true becomes "true", false becomes "false"
     * and null becomes "not loggedin". This differs from EDRScreenViewEvent, which stores the
     * Boolean itself.
     */
    data class UserProfileScreenViewEvent(private val edrLinked: Boolean?) :
        ScreenEvent(
            "UserProfile",
            mapOf(
                "edr_linked" to (edrLinked?.toString() ?: "not loggedin")
            )
        )

    /**
     * empty_address keeps the raw Boolean, so the map holds true or false rather than text.
     */
    data class CheckOutShippingAddressEvent(private val emptyAddress: Boolean) :
        ScreenEvent(
            "CheckoutShippingAddress",
            mapOf("empty_address" to emptyAddress)
        )

    data class CheckOutBillingAddressEvent(private val emptyAddress: Boolean) :
        ScreenEvent(
            "CheckoutBillingAddress",
            mapOf("empty_address" to emptyAddress)
        )

    /**
     * brand_url is always present as a key. A null brandUrl yields the entry "brand_url" to null,
     * so the map has three entries in every case.
     */
    data class BrandListingViewEvent(
        private val brandId: String,
        private val brandName: String,
        private val brandUrl: String?
    ) : ScreenEvent(
        "BrandList",
        mapOf(
            "brand_id" to brandId,
            "brand_name" to brandName,
            "brand_url" to brandUrl
        )
    )

    data class SoltaVelListingScreenViewEvent(
        private val roomName: String
    ) : ScreenEvent(
        "SoltaVelListing",
        mapOf(
            "room_name" to roomName
        )
    )

    /**
     * Builds the same two keys as ProductListingEvent below and differs only in the screen name,
     * so both screens report category_id and category_name identically.
     */
    data class ShopByCategoryListingScreenViewEvent(
        private val categoryId: String,
        private val categoryName: String?
    ) : ScreenEvent(
        "ShopByCategoryListing",
        mapOf(
            "category_id" to categoryId,
            "category_name" to categoryName
        )
    )

    data class SearchResultViewEvent(private val query: String) :
        ScreenEvent("Search", mapOf("search_query" to query))

    data class ProductListingEvent(
        private val categoryId: String,
        private val categoryName: String?
    ) : ScreenEvent(
        "ProductListing",
        mapOf(
            "category_id" to categoryId,
            "category_name" to categoryName
        )
    )

    /**
     * The map has four keys in every case. Entries for a null seller name or rating are mapped to
     * null rather than omitted.
     */
    data class SellerProfileViewEvent(
        private val origin: String,
        private val sellerId: String,
        private val sellerName: String?,
        private val sellerRating: String?
    ) : ScreenEvent(
        "SellerProfile",
        mapOf(
            "origin" to origin,
            "seller_id" to sellerId,
            "seller_name" to sellerName,
            "seller_rating" to sellerRating,
        )
    )

    /**
     * couponMinCartValue stays a Double in the map while the other coupon fields are strings, so
     * readers of the map should not assume one value type across coupon keys.
     */
    data class SellerStoreViewEvent(
        private val sellerId: String,
        private val sellerName: String,
        private val sellerRating: String?,
        private val couponValue: String?,
        private val couponCode: String?,
        private val couponEndTime: String?,
        private val couponMinCartValue: Double?,
        private val origin: String
    ) : ScreenEvent(
        "SellerStore",
        mapOf(
            "seller_id" to sellerId,
            "seller_name" to sellerName,
            "seller_rating" to sellerRating,
            "coupon_value" to couponValue,
            "coupon_code" to couponCode,
            "coupon_end_time" to couponEndTime,
            "coupon_min_cart_value" to couponMinCartValue,
            "origin" to origin
        )
    )

    data class OnboardingScreenViewEvent(private val pageName: String) :
        ScreenEvent("Onboarding", mapOf("page" to pageName))

    /**
     * orderId and origin are non-null. tracking_status and image_url may be null but are always
     * present as keys.
     */
    data class TrackOrderViewEvent(
        private val orderId: String,
        private val origin: String,
        private val trackingStatus: String?,
        private val imageUrl: String?
    ) : ScreenEvent(
        "TrackOrder",
        mapOf(
            "order_id" to orderId,
            "origin" to origin,
            "tracking_status" to trackingStatus,
            "image_url" to imageUrl
        )
    )

    /**
     * point_balance holds a Long and dollar_balance a Double. Either may be null, for example when
     * edrLinked is false and no balances are known.
     */
    data class EDRScreenViewEvent(
        private val edrLinked: Boolean,
        private val pointBalance: Long?,
        private val dollarBalance: Double?
    ) : ScreenEvent(
        "EDR",
        mapOf(
            "edr_linked" to edrLinked,
            "point_balance" to pointBalance,
            "dollar_balance" to dollarBalance
        )
    )

    /**
     * Several keys differ from the parameter names: isLive goes under product_status,
     * productImageUrl under image_url and id under product_id. productLabels is wrapped as a
     * JSONArray before it is stored, so product_label holds a JSON array rather than a Kotlin
     * list.
     */
    data class PDPScreenViewEvent(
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

    ) :
        ScreenEvent(
            "PDP",
            mapOf(
                "product_id" to id,
                "product_name" to name,
                "product_url" to productUrl,
                "image_url" to productImageUrl,
                "brand_id" to brandId,
                "brand_name" to brandName,
                "category_id" to categoryId,
                "category_name" to categoryName,
                "product_price" to productPrice,
                "was_price" to wasPrice,
                "product_label" to JSONArray(productLabels),
                "product_status" to isLive,
                "stock_level" to stockLevel,
                "star_rating" to starRating,
                "review_number" to reviewNumber,
                "seller_id" to sellerId,
                "seller_name" to sellerName,
                "seller_url" to sellerUrl,
                "seller_rating" to sellerRating,
                "coupon_value" to couponValue,
                "coupon_code" to couponCode,
                "coupon_end_time" to couponEndTime,
                "coupon_min_cart_value" to couponMinCartValue,
                "shipping_label" to shippingLabel,
                "edr_dollar" to edrDollar,
                "shipping_offer_offer_amount" to shippingOfferOfferAmount,
                "shipping_offer_minimum_amount" to shippingOfferMinimumAmount
            )
        )

    /**
     * product_ids and product_names are wrapped as separate JSONArrays, each keeping the order of
     * its input list. edrDollarApplied is reported under edr_dollar, the same key
     * PDPScreenViewEvent uses for edrDollar.
     */
    data class OrderSuccessViewEvent(
        private val receiptId: String,
        private val productIds: List<String>,
        private val productNames: List<String>,
        private val revenue: Double,
        private val paymentType: List<String>,
        private val shippingCost: Double,
        private val freightProtectionValue: Double,
        private val edrDollarApplied: Double?,
        private val couponCode: String?,
        private val couponValue: Double?,
        private val myDealCredit: Double?
    ) :
        ScreenEvent(
            "OrderSuccess",
            mapOf(
                "payment_receipt_id" to receiptId,
                "product_ids" to JSONArray(productIds),
                "product_names" to JSONArray(productNames),
                "revenue" to revenue,
                "shipping_cost" to shippingCost,
                "freight_protection_value" to freightProtectionValue,
                "edr_dollar" to edrDollarApplied,
                "coupon_code" to couponCode,
                "coupon_value" to couponValue,
                "mydeal_credit" to myDealCredit
            )
        )

    /**
     * Returns the name given to the base constructor. For example, HomeEvent reports "Home" and
     * PDPScreenViewEvent reports "PDP".
     */
    override val eventName: String
        get() = screenName

    /**
     * Returns the map built at construction as is. For the singleton objects this is null. For
     * data classes it is the map passed in, including any entries whose values are null.
     */
    override val attributes: Map<String, Any?>?
        get() = attr
}
