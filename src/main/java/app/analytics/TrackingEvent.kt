/*
 * Defines the closed set of analytics events the app can emit, each an immutable value whose
 * properties hold the event's parameters. Callers build a subtype, usually with named arguments
 * since most parameters have defaults, and pass it on as an AnalyticsEvent. Commerce events pass
 * the current epoch-millisecond time to CustomTimestampEvent's constructor once per construction,
 * while interaction and screen events carry no time value.
 */
package app.analytics

import app.analytics.dispatch.AnalyticsEvent

/**
 * Subtypes that extend CustomTimestampEvent are stamped with the epoch-millisecond time, as a
 * string, when they are constructed. The others extend TrackingEvent directly and get no such
 * stamp. Being sealed, a `when` over these subtypes must cover them all.
 */
sealed class TrackingEvent: AnalyticsEvent {
    /**
     * The timestamp goes only to the superclass constructor, so it is not a property of this data
     * class, and equals, hashCode and toString ignore it. Two instances built a second apart with
     * the same fields compare equal. copy() runs the constructor again, so the copy takes a fresh
     * time.
     */
    data class AddPaymentInfo(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val paymentType: String = "",
        val checkoutType: String = "",
        val variant: String = "n/a",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * Differs from AddPaymentInfo only in its default variant, "auto filled" rather than "n/a".
     * Passing variant explicitly lets either type carry the same value, so the type is what tells
     * them apart.
     */
    data class AddPaymentInfoAutoFilled(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val paymentType: String = "",
        val checkoutType: String = "",
        val variant: String = "auto filled",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * shippingTier is a Double here, not a label, and defaults to 0.0.
     */
    data class AddShippingInfo(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val shippingTier: Double = 0.0,
        val checkoutType: String = "",
        val variant: String = "n/a",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class AddShippingInfoAutoFilled(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val shippingTier: Double = 0.0,
        val checkoutType: String = "",
        val variant: String = "auto filled",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class AddToCart(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val checkoutType: String = "",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * Every parameter is required, unlike the other item events.
     */
    data class AddToWishlist(
        val itemListName: String,
        val itemListId: String,
        val items: List<Map<String, Any?>>,
        val origin: String
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * shipping and freightProtectionValue have no defaults but follow defaulted parameters.
     * Callers must pass them by name or supply every earlier argument positionally.
     */
    data class BeginCheckout(
        val coupon: String = "n/a",
        val currency: String = "AUD",
        val value: Double = 0.0,
        val checkoutType: String = "",
        val items: List<Map<String, Any?>> = listOf(),
        val shipping: Double,
        val freightProtectionValue: Double
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class ButtonClick(val linkText: String = "") : TrackingEvent()

    data class FilterApplied(
        val type: String = "",
        val count: Long = 0
    ) : TrackingEvent()

    data class LinkClick(
        val linkText: String = "",
        val linkUrl: String = ""
    ) : TrackingEvent()

    /**
     * FilterView and InAppReviewTriggered are distinct singletons with no fields. A `when` must handle each
     * one separately.
     */
    object FilterView: TrackingEvent()
    /**
     * This is a field-less singleton like FilterView. It has one instance, so equality is identity
     * and a `when` matches it without `is`.
     */
    object FilterReset: TrackingEvent()
    object InAppReviewTriggered: TrackingEvent()

    data class MenuClick(val linkText: String = "") : TrackingEvent()

    /**
     * paymentOption and freightProtectionValue are required and come last, so a Purchase is
     * normally built with named arguments.
     */
    data class Purchase(
        val affiliation: String = "n/a",
        val coupon: String = "n/a",
        val currency: String = "AUD",
        val transactionId: String = "",
        val shipping: Double = 0.0,
        val value: Double = 0.0,
        val checkoutType: String = "",
        val items: List<Map<String, Any?>> = listOf(),
        val paymentOption: String,
        val freightProtectionValue: Double
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class RemoveFromCart(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val checkoutType: String = "",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * Unlike RemoveFromCart, this extends TrackingEvent directly, takes no items and gets no
     * timestamp. origin is its only required field, and campaignOfferIds may be null.
     */
    data class RemoveFromWishlist(
        val itemListName: String = "",
        val itemListId: String = "",
        val campaignOfferIds: String? = null,
        val origin: String
    ) : TrackingEvent()

    data class Search(
        val searchTerm: String = "",
        val type: String = "mobile app search"
    ) : TrackingEvent()

    data class SearchClick(val source: String = "") : TrackingEvent()

    data class SelectItem(
        val itemListName: String = "",
        val itemListId: String = "",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class SelectPromotion(
        val locationId: String = "n/a",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class SocialShare(
        val linkText: String = "share on social",
        val linkUrl: String = ""
    ) : TrackingEvent()

    /**
     * @param screen Route name of track order screen
     * @param screenCategory Category of track order screen
     * @param isNotFound Whether the tracked order was not found
     */
    data class TrackOrder(
        val screen: String = "TrackOrder",
        val screenCategory: String = "TrackOrder",
        val isNotFound: Boolean = false
    ) : TrackingEvent()

    data class ViewCart(
        val coupon: String = "n/a",
        val currency: String = "AUD",
        val value: Double = 0.0,
        val checkoutType: String = "",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class ViewItem(
        val currency: String = "AUD",
        val value: Double = 0.0,
        val hasCoupon: Boolean = false,
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * itemListName is nullable yet defaults to an empty string, so consumers must handle both null
     * and "".
     */
    data class ViewItemList(
        val itemListName: String? = "",
        val itemListId: String = "",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    data class ViewPromotion(
        val locationId: String = "n/a",
        val items: List<Map<String, Any?>> = listOf()
    ) : CustomTimestampEvent(System.currentTimeMillis().toString())

    /**
     * Carries items and a count but, unlike the other item events, no timestamp. count is set
     * independently and is not derived from items.size.
     */
    data class ViewSearchResults(
        val searchTerm: String = "",
        val type: String = "mobile app search",
        val count: Long = 0,
        val items: List<Map<String, Any?>> = listOf()
    ) : TrackingEvent()

    /**
     * The default HashMap is created anew for each construction, so instances never share it. The
     * property is typed as read-only Map.
     */
    data class ScreenViewEvent(
        val screenName: String,
        val category: String,
        val screenClass: String? = null,
        val extraParams: Map<String, String> = HashMap()
    ) : TrackingEvent()

    /**
     * optIn is required and follows the defaulted name, so it must be passed by name unless name
     * is also given.
     */
    data class SolraRenOptInOutEvent(
        val name: String = "track_transparency_permission",
        val optIn: Boolean
    ) : TrackingEvent()

    data class EDRTriggeredEvent(val name: String) : TrackingEvent()

    /**
     * FilterSelected and FilterDeselected are distinct classes, so instances with equal type
     * values still compare unequal.
     */
    data class FilterSelected(val type: String = "") : TrackingEvent()
    data class FilterDeselected(val type: String = "") : TrackingEvent()
    data class EnquiryFormStart(
        val itemId: String = "",
        val itemName: String = "",
        val type: String = ""
    ) : TrackingEvent()

    data class SearchItemClickEvent(
        val name: String
    ): TrackingEvent()

    data class ExternalClick(val linkText: String = "", val linkUrl: String = "") : TrackingEvent()

    data class OpenInboxNotification(val campaignId: String): TrackingEvent()

    /**
     * isRead is a String, not a Boolean, so it holds whatever text the caller supplies.
     */
    data class RemoveInboxNotification(val isRead: String): TrackingEvent()
}
