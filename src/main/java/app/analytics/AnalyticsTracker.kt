/*
 * Translates the app's tracking events into Firebase Analytics calls. AnalyticsTracker wraps one
 * FirebaseAnalytics instance. trackEvent and trackDebugEvent send each event subtype to a private
 * method, which picks an event name (fixed, or taken from the event) and copies the event's fields
 * into an EventParams builder. The builder's build result is then passed to logEvent. Lists of
 * item maps become arrays of Bundles under the "items" key, while logIn and signOut update two
 * login fields, which only trackScreenView reads, and set or clear the Firebase user ID and
 * customer user properties.
 */
package app.analytics

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import params.EventParams

/**
 * Keeps no event queue of its own: every public call goes straight to FirebaseAnalytics, so events
 * are logged in the order the calls are made. The Context is only used to obtain the analytics
 * instance and is not stored as a property.
 */
class AnalyticsTracker(
    context: Context,
) {
    /**
     * FirebaseAnalytics.getInstance returns one shared instance per app, so trackers built from
     * different contexts all log through the same instance.
     */
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    /**
     * Login state that trackScreenView reads. logIn sets it to "logged in" and signOut sets it to
     * "signed out"; until one of them runs it keeps its initial value.
     */
    private var loginStatus = ""
    /**
     * Sign-in method from the last logIn call, cleared by signOut. It is sent as login_type on
     * screen_view events from trackScreenView only.
     */
    private var loginType = ""

    /**
     * Routes each TrackingEvent subtype to exactly one logging call. Most branches delegate to a
     * private method; FilterReset logs directly with no parameters. Several subtypes share a
     * Firebase event name: TrackOrder and ScreenViewEvent both log screen_view. AddShippingInfo
     * and AddShippingInfoAutoFilled both log add_shipping_info with the same keys, and
     * AddPaymentInfo and AddPaymentInfoAutoFilled do the same with add_payment_info. The logged
     * data therefore cannot tell the members of each pair apart.
     */
    fun trackEvent(event: TrackingEvent) {
        when (event) {
            is TrackingEvent.TrackOrder -> trackScreenNotFound(event)
            is TrackingEvent.ExternalClick -> trackExternalClick(event)
            is TrackingEvent.ButtonClick -> trackButtonClick(event)
            is TrackingEvent.ScreenViewEvent -> trackScreenView(event.screenName, event.category, event.screenClass, event.extraParams)
            is TrackingEvent.Search -> trackSearch(event)
            is TrackingEvent.SearchClick -> trackSearchClick(event)
            is TrackingEvent.ViewCart -> trackViewCart(event)
            is TrackingEvent.BeginCheckout -> trackBeginCheckout(event)
            is TrackingEvent.AddToCart -> trackAddToCart(event)
            is TrackingEvent.RemoveFromCart -> trackRemoveFromCart(event)
            is TrackingEvent.LinkClick -> trackLinkClick(event)
            is TrackingEvent.RemoveFromWishlist -> trackRemoveFromWishlist(event)
            is TrackingEvent.AddToWishlist -> trackAddToWishlist(event)
            is TrackingEvent.SelectPromotion -> trackSelectPromotion(event)
            is TrackingEvent.ViewPromotion -> trackViewPromotion(event)
            is TrackingEvent.MenuClick -> trackMenuClick(event)
            is TrackingEvent.AddShippingInfo -> trackAddShippingInfoTier(event)
            is TrackingEvent.AddPaymentInfo -> trackAddPaymentInfoVariant(event)
            is TrackingEvent.Purchase -> trackPurchase(event)
            is TrackingEvent.ViewItem -> trackViewItem(event)
            is TrackingEvent.ViewItemList -> trackViewItemList(event)
            is TrackingEvent.SelectItem -> trackSelectItem(event)
            is TrackingEvent.EnquiryFormStart -> trackEnquiryFormStart(event)
            is TrackingEvent.SocialShare -> trackSocialShare(event)
            is TrackingEvent.FilterView -> trackFilterView()
            is TrackingEvent.FilterReset -> analytics.logEvent("filter_reset", null)
            is TrackingEvent.FilterSelected -> trackFilterSelected(event)
            is TrackingEvent.FilterDeselected -> trackFilterDeselected(event)
            is TrackingEvent.FilterApplied -> trackFilterApplied(event)
            is TrackingEvent.ViewSearchResults -> trackViewSearchResults(event)
            is TrackingEvent.OpenInboxNotification -> trackOpenInboxNotification(event)
            is TrackingEvent.RemoveInboxNotification -> trackRemoveInboxNotification(event)
            is TrackingEvent.InAppReviewTriggered -> trackInAppReviewTriggered()
            is TrackingEvent.AddShippingInfoAutoFilled -> trackAddShippingInfo(event)
            is TrackingEvent.AddPaymentInfoAutoFilled -> trackAddPaymentInfo(event)
            is TrackingEvent.SolraRenOptInOutEvent -> trackAllowedChange(event)
            is TrackingEvent.EDRTriggeredEvent -> trackNamedEvent(event)
            is TrackingEvent.SearchItemClickEvent -> trackCustomEvent(event)
        }
    }

    /**
     * Separate entry point for diagnostic events. BadRequestEvent is logged under the fixed name
     * debug_android_400, while ErrorEvent and DeepLinkEvent take their event names from the event
     * itself.
     */
    fun trackDebugEvent(event: AnalyticsEvent) {
        when (event) {
            is AnalyticsEvent.BadRequestEvent -> trackDebugError(event)
            is AnalyticsEvent.ErrorEvent -> trackDebugCustomer(event)
            is AnalyticsEvent.DeepLinkEvent -> trackDeeplink(event)
        }
    }

    /**
     * Records a sign-in or sign-up. signup only chooses the event name (sign_up or login); the
     * parameters are the same either way. The login fields are updated before logging, so every
     * screen_view tracked afterwards carries login_status "logged in" and a login_type equal to
     * method.
     */
    fun logIn(signup: Boolean, method: String, customerId: String, customerType: String) {
        loginStatus = "logged in"
        loginType = method
        // For example, logIn(true, "email", "42", "retail") logs sign_up with method=email,
        // customer_Id=42 and customer_type=retail, then makes 42 the Firebase user ID.
        analytics.logEvent(
            if (signup) "sign_up" else "login",
            EventParams().apply {
                putString("method", method)
                putString("customer_Id", customerId)
                putString("customer_type", customerType)
            }.build(),
        )
        // Identity is set only after the event has been logged. It attaches the customer ID and
        // type as the Firebase user ID and user properties, and they stay until signOut changes
        // them.
        setCustomer(customerId, customerType)
    }

    /**
     * Reverses logIn: login_status becomes "signed out" and login_type is cleared for later screen
     * views. No event is logged; only the user identity and properties change.
     */
    fun signOut() {
        loginStatus = "signed out"
        loginType = ""
        // Passing null clears the Firebase user ID, and passing null for a user property removes
        // that property.
        analytics.setUserId(null)
        analytics.setUserProperty("customer_Id", null)
        // customer_type is not removed but set to "anonymous", so a signed-out user still carries
        // a type value.
        analytics.setUserProperty("customer_type", "anonymous")
    }

    /**
     * Stores the push setting as a user property with the string values "Yes" or "No" rather than
     * a boolean.
     */
    fun setPushNotificationsOn(pushNotificationsOn: Boolean) {
        analytics.setUserProperty(
            "is_push_notification_on",
            if (pushNotificationsOn) "Yes" else "No",
        )
    }

    /**
     * Builds screen_view from the current login state plus the screen fields. screenClass is
     * optional, and extraParams lets callers append any further string keys.
     */
    private fun trackScreenView(screenName: String, screenCategory: String, screenClass: String?, extraParams: Map<String, String>) {
        analytics.logEvent(
            "screen_view",
            EventParams()
                .apply {
                    // These fields are read at logging time, so the values reflect the most recent
                    // logIn or signOut call, not the state when the screen was created.
                    putString("login_status", loginStatus)
                    putString("login_type", loginType)
                    putString("screen_name", screenName)
                    putString("screen_category", screenCategory)
                    // Null, empty and whitespace-only classes are all skipped, so screen_class is
                    // left out rather than sent blank. For example, "  " is dropped and "Home" is
                    // sent.
                    if (!screenClass.isNullOrBlank()) {
                        putString("screen_class", screenClass)
                    }
                    // Written after the fixed keys, with each map key used unchanged as a string
                    // parameter. An empty map adds nothing.
                    extraParams.forEach { (key, value) ->
                        putString(key, value)
                    }
                }.build(),
        )
    }

    /**
     * Logs external_click with the link text and URL exactly as given; nothing here checks the
     * URL.
     */
    private fun trackExternalClick(externalClickEvent: TrackingEvent.ExternalClick) {
        analytics.logEvent(
            "external_click",
            EventParams().apply {
                putString("link_text", externalClickEvent.linkText)
                putString("link_url", externalClickEvent.linkUrl)
            }.build(),
        )
    }

    /**
     * Only the visible link text identifies the button; no screen or URL is attached.
     */
    private fun trackButtonClick(buttonClickEvent: TrackingEvent.ButtonClick) {
        analytics.logEvent(
            "button_click",
            EventParams().apply {
                putString("link_text", buttonClickEvent.linkText)
            }.build(),
        )
    }

    /**
     * Handles TrackOrder by logging a screen_view. Unlike trackScreenView, it omits login_status
     * and login_type and adds is_not_found. The flag goes through toString, so it arrives as text.
     */
    private fun trackScreenNotFound(screenNotFoundEvent: TrackingEvent.TrackOrder) {
        analytics.logEvent(
            "screen_view",
            EventParams().apply {
                putString("screen_name", screenNotFoundEvent.screen)
                putString("screen_category", screenNotFoundEvent.screenCategory)
                putString("is_not_found", screenNotFoundEvent.isNotFound.toString())
            }.build(),
        )
    }

    /**
     * The event name is the event's name passed to Firebase unchanged, so it must already meet
     * Firebase's event-name rules. optIn is sent as its toString text under isAllowed.
     */
    private fun trackAllowedChange(allowedChangeEvent: TrackingEvent.SolraRenOptInOutEvent) {
        analytics.logEvent(
            allowedChangeEvent.name,
            EventParams().apply {
                putString("isAllowed", allowedChangeEvent.optIn.toString())
            }.build(),
        )
    }

    /**
     * The event name comes from the event, while the URL and the API path are always attached
     * under the same two keys.
     */
    private fun trackDeeplink(deepLinkEvent: AnalyticsEvent.DeepLinkEvent) {
        analytics.logEvent(
            deepLinkEvent.eventName,
            EventParams()
                .apply {
                    putString("deeplink_url", deepLinkEvent.deeplinkUrl)
                    putString("deeplink_api_path", deepLinkEvent.deeplinkApiPath)
                }.build(),
        )
    }

    /**
     * Logs the term and type exactly as given; an empty term is still logged.
     */
    private fun trackSearch(searchEvent: TrackingEvent.Search) {
        analytics.logEvent(
            "search",
            EventParams().apply {
                putString("search_term", searchEvent.searchTerm)
                putString("type", searchEvent.type)
            }.build(),
        )
    }

    /**
     * Carries the same fields as search, plus the result count as a long and the result items.
     */
    private fun trackViewSearchResults(viewSearchResultsEvent: TrackingEvent.ViewSearchResults) {
        analytics.logEvent(
            "view_search_results",
            EventParams().apply {
                putString("search_term", viewSearchResultsEvent.searchTerm)
                putString("type", viewSearchResultsEvent.type)
                putLong("count", viewSearchResultsEvent.count)
                // Each item is turned into key-value pairs and spread into bundleOf, giving one
                // Bundle per item. For example, an item holding item_id "A1" and price 9.5 becomes
                // a Bundle with those two keys. bundleOf throws IllegalArgumentException for a
                // value type a Bundle cannot hold, so item values must be of supported types. An
                // empty list gives an empty array.
                putBundles("items", viewSearchResultsEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
            }.build(),
        )
    }

    /**
     * Only the source of the click is sent; no search term is part of this event.
     */
    private fun trackSearchClick(searchClickEvent: TrackingEvent.SearchClick) {
        analytics.logEvent(
            "search_click",
            EventParams().apply {
                putString("search_source", searchClickEvent.source)
            }.build(),
        )
    }

    /**
     * SearchItemClickEvent is logged under its own name alone, with no parameters.
     */
    private fun trackCustomEvent(customEvent: TrackingEvent.SearchItemClickEvent) {
        analytics.logEvent(customEvent.name, null)
    }

    /**
     * Handles AddShippingInfo. shipping_tier is written as a double, not as a string, and variant
     * is sent alongside the checkout type.
     */
    private fun trackAddShippingInfoTier(addShippingInfoEvent: TrackingEvent.AddShippingInfo) {
        analytics.logEvent(
            "add_shipping_info",
            EventParams().apply {
                putString("currency", addShippingInfoEvent.currency)
                putDouble("value", addShippingInfoEvent.value)
                putDouble("shipping_tier", addShippingInfoEvent.shippingTier)
                putString("checkout_type", addShippingInfoEvent.checkoutType)
                putString("variant", addShippingInfoEvent.variant)
                putBundles("items", addShippingInfoEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                // custom_timestamp is the event's own timestamp string, sent in addition to the
                // time Firebase records for the event.
                putString("custom_timestamp", addShippingInfoEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Handles AddShippingInfoAutoFilled with the same event name and keys as
     * trackAddShippingInfoTier. A key changed in only one of the two would make the two shipping
     * events log different shapes.
     */
    private fun trackAddShippingInfo(addShippingInfoEvent: TrackingEvent.AddShippingInfoAutoFilled) {
        analytics.logEvent(
            "add_shipping_info",
            EventParams().apply {
                putString("currency", addShippingInfoEvent.currency)
                putDouble("value", addShippingInfoEvent.value)
                putDouble("shipping_tier", addShippingInfoEvent.shippingTier)
                putString("checkout_type", addShippingInfoEvent.checkoutType)
                putString("variant", addShippingInfoEvent.variant)
                putBundles("items", addShippingInfoEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", addShippingInfoEvent.timestamp)
            }.build(),
        )
    }

    /**
     * view_cart sends the coupon, currency, total value, checkout type and items, using the same
     * items conversion as the other events.
     */
    private fun trackViewCart(viewCartEvent: TrackingEvent.ViewCart) {
        analytics.logEvent(
            "view_cart",
            EventParams().apply {
                putString("coupon", viewCartEvent.coupon)
                putString("currency", viewCartEvent.currency)
                putDouble("value", viewCartEvent.value)
                putString("checkout_type", viewCartEvent.checkoutType)
                putBundles("items", viewCartEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", viewCartEvent.timestamp)
            }.build(),
        )
    }

    /**
     * begin_checkout adds shipping and freight_protection_value as doubles to the cart fields;
     * purchase sends the same two keys.
     */
    private fun trackBeginCheckout(beginCheckoutEvent: TrackingEvent.BeginCheckout) {
        analytics.logEvent(
            "begin_checkout",
            EventParams().apply {
                putString("coupon", beginCheckoutEvent.coupon)
                putString("currency", beginCheckoutEvent.currency)
                putDouble("value", beginCheckoutEvent.value)
                putString("checkout_type", beginCheckoutEvent.checkoutType)
                putBundles("items", beginCheckoutEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putDouble("shipping", beginCheckoutEvent.shipping)
                putDouble("freight_protection_value", beginCheckoutEvent.freightProtectionValue)
                putString("custom_timestamp", beginCheckoutEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Handles AddPaymentInfoAutoFilled and matches trackAddPaymentInfoVariant key for key under
     * add_payment_info.
     */
    private fun trackAddPaymentInfo(addPaymentInfoEvent: TrackingEvent.AddPaymentInfoAutoFilled) {
        analytics.logEvent(
            "add_payment_info",
            EventParams().apply {
                putString("currency", addPaymentInfoEvent.currency)
                putDouble("value", addPaymentInfoEvent.value)
                putString("payment_type", addPaymentInfoEvent.paymentType)
                putString("checkout_type", addPaymentInfoEvent.checkoutType)
                putString("variant", addPaymentInfoEvent.variant)
                putBundles("items", addPaymentInfoEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", addPaymentInfoEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Handles AddPaymentInfo with the same event name and keys as trackAddPaymentInfo.
     */
    private fun trackAddPaymentInfoVariant(addPaymentInfoEvent: TrackingEvent.AddPaymentInfo) {
        analytics.logEvent(
            "add_payment_info",
            EventParams().apply {
                putString("currency", addPaymentInfoEvent.currency)
                putDouble("value", addPaymentInfoEvent.value)
                putString("payment_type", addPaymentInfoEvent.paymentType)
                putString("checkout_type", addPaymentInfoEvent.checkoutType)
                putString("variant", addPaymentInfoEvent.variant)
                putBundles("items", addPaymentInfoEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", addPaymentInfoEvent.timestamp)
            }.build(),
        )
    }

    /**
     * add_to_cart carries the value, checkout type and items, but no coupon.
     */
    private fun trackAddToCart(addToCartEvent: TrackingEvent.AddToCart) {
        analytics.logEvent(
            "add_to_cart",
            EventParams().apply {
                putString("currency", addToCartEvent.currency)
                putDouble("value", addToCartEvent.value)
                putString("checkout_type", addToCartEvent.checkoutType)
                putBundles("items", addToCartEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", addToCartEvent.timestamp)
            }.build(),
        )
    }

    /**
     * add_to_wishlist identifies the list by name and id, records origin and includes the items.
     */
    private fun trackAddToWishlist(addToWishListEvent: TrackingEvent.AddToWishlist) {
        analytics.logEvent(
            "add_to_wishlist",
            EventParams().apply {
                putString("item_list_name", addToWishListEvent.itemListName)
                putString("item_list_id", addToWishListEvent.itemListId)
                putBundles("items", addToWishListEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("origin", addToWishListEvent.origin)
                putString("custom_timestamp", addToWishListEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Sends only the single item's id and name plus a type, not an items array.
     */
    private fun trackEnquiryFormStart(enquiryFormStartEvent: TrackingEvent.EnquiryFormStart) {
        analytics.logEvent(
            "enquiry_form_start",
            EventParams().apply {
                putString("item_id", enquiryFormStartEvent.itemId)
                putString("item_name", enquiryFormStartEvent.itemName)
                putString("type", enquiryFormStartEvent.type)
            }.build(),
        )
    }

    /**
     * Unlike add_to_wishlist, no items array and no timestamp are sent.
     */
    private fun trackRemoveFromWishlist(baseEvent: TrackingEvent.RemoveFromWishlist) {
        analytics.logEvent(
            "remove_from_wishlist",
            EventParams().apply {
                putString("item_list_name", baseEvent.itemListName)
                putString("item_list_id", baseEvent.itemListId)
                putString("origin", baseEvent.origin)
                // EDR_OfferID is added only when campaignOfferIds is non-null; a null value leaves
                // the key out instead of sending an empty value.
                baseEvent.campaignOfferIds?.let { putString("EDR_OfferID", it) }
            }.build(),
        )
    }

    /**
     * menu_click carries only the link text.
     */
    private fun trackMenuClick(menuClickEvent: TrackingEvent.MenuClick) {
        analytics.logEvent(
            "menu_click",
            EventParams().apply {
                putString("link_text", menuClickEvent.linkText)
            }.build(),
        )
    }

    /**
     * The filter type is sent with its count as a long.
     */
    private fun trackFilterApplied(baseEvent: TrackingEvent.FilterApplied) {
        analytics.logEvent(
            "filter_applied",
            EventParams().apply {
                putString("type", baseEvent.type)
                putLong("count", baseEvent.count)
            }.build(),
        )
    }

    /**
     * Logs only the type of the filter that was deselected.
     */
    private fun trackFilterDeselected(baseEvent: TrackingEvent.FilterDeselected) {
        analytics.logEvent(
            "filter_deselected",
            EventParams().apply {
                putString("type", baseEvent.type)
            }.build(),
        )
    }

    /**
     * Logs only the type of the filter that was selected.
     */
    private fun trackFilterSelected(baseEvent: TrackingEvent.FilterSelected) {
        analytics.logEvent(
            "filter_selected",
            EventParams().apply {
                putString("type", baseEvent.type)
            }.build(),
        )
    }

    /**
     * Logs filter_view with no parameters.
     */
    private fun trackFilterView() {
        analytics.logEvent("filter_view", null)
    }

    /**
     * Logs in_app_review_triggered with no parameters.
     */
    private fun trackInAppReviewTriggered() {
        analytics.logEvent("in_app_review_triggered", null)
    }

    /**
     * link_click uses the same two keys as external_click and social_share.
     */
    private fun trackLinkClick(linkEvent: TrackingEvent.LinkClick) {
        analytics.logEvent(
            "link_click",
            EventParams().apply {
                putString("link_text", linkEvent.linkText)
                putString("link_url", linkEvent.linkUrl)
            }.build(),
        )
    }

    /**
     * Sends only the campaign ID under campaignID.
     */
    private fun trackOpenInboxNotification(baseEvent: TrackingEvent.OpenInboxNotification) {
        analytics.logEvent(
            "open_inbox_notification",
            EventParams().apply {
                putString("campaignID", baseEvent.campaignId)
            }.build(),
        )
    }

    /**
     * isRead is passed straight to putString, so it is sent as text.
     */
    private fun trackRemoveInboxNotification(baseEvent: TrackingEvent.RemoveInboxNotification) {
        analytics.logEvent(
            "remove_inbox_notification",
            EventParams().apply {
                putString("isRead", baseEvent.isRead)
            }.build(),
        )
    }

    /**
     * purchase adds transaction_id, affiliation and payment_option to the fields that
     * begin_checkout sends.
     */
    private fun trackPurchase(purchaseEvent: TrackingEvent.Purchase) {
        analytics.logEvent(
            "purchase",
            EventParams().apply {
                putString("affiliation", purchaseEvent.affiliation)
                putString("coupon", purchaseEvent.coupon)
                putString("currency", purchaseEvent.currency)
                putString("transaction_id", purchaseEvent.transactionId)
                putDouble("shipping", purchaseEvent.shipping)
                putDouble("value", purchaseEvent.value)
                putBundles("items", purchaseEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("checkout_type", purchaseEvent.checkoutType)
                putString("payment_option", purchaseEvent.paymentOption)
                putDouble("freight_protection_value", purchaseEvent.freightProtectionValue)
                putString("custom_timestamp", purchaseEvent.timestamp)
            }.build(),
        )
    }

    /**
     * select_item carries the list the item was chosen from, the items and the timestamp.
     */
    private fun trackSelectItem(selectItemEvent: TrackingEvent.SelectItem) {
        analytics.logEvent(
            "select_item",
            EventParams().apply {
                putString("item_list_name", selectItemEvent.itemListName)
                putString("item_list_id", selectItemEvent.itemListId)
                putBundles("items", selectItemEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", selectItemEvent.timestamp)
            }.build(),
        )
    }

    /**
     * select_promotion identifies the promotion by location_id and attaches the items.
     */
    private fun trackSelectPromotion(selectPromotionEvent: TrackingEvent.SelectPromotion) {
        analytics.logEvent(
            "select_promotion",
            EventParams().apply {
                putString("location_id", selectPromotionEvent.locationId)
                putBundles("items", selectPromotionEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", selectPromotionEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Uses the same keys as add_to_cart, logged under remove_from_cart.
     */
    private fun trackRemoveFromCart(addToCartEvent: TrackingEvent.RemoveFromCart) {
        analytics.logEvent(
            "remove_from_cart",
            EventParams().apply {
                putString("currency", addToCartEvent.currency)
                putDouble("value", addToCartEvent.value)
                putString("checkout_type", addToCartEvent.checkoutType)
                putBundles("items", addToCartEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", addToCartEvent.timestamp)
            }.build(),
        )
    }

    /**
     * hasCoupon is sent as text through toString rather than as a boolean parameter.
     */
    private fun trackViewItem(viewItemEvent: TrackingEvent.ViewItem) {
        analytics.logEvent(
            "view_item",
            EventParams().apply {
                putString("currency", viewItemEvent.currency)
                putDouble("value", viewItemEvent.value)
                putString("hasCoupon", viewItemEvent.hasCoupon.toString())
                putBundles("items", viewItemEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", viewItemEvent.timestamp)
            }.build(),
        )
    }

    private fun trackViewItemList(viewItemListEvent: TrackingEvent.ViewItemList) {
        analytics.logEvent(
            "view_item_list",
            EventParams().apply {
                // This is the only place here where a null is replaced: a null itemListName is
                // sent as an empty string, so the key is always present.
                putString("item_list_name", viewItemListEvent.itemListName ?: "")
                putString("item_list_id", viewItemListEvent.itemListId)
                putBundles("items", viewItemListEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", viewItemListEvent.timestamp)
            }.build(),
        )
    }

    /**
     * view_promotion uses the same keys as select_promotion.
     */
    private fun trackViewPromotion(promotionEvent: TrackingEvent.ViewPromotion) {
        analytics.logEvent(
            "view_promotion",
            EventParams().apply {
                putString("location_id", promotionEvent.locationId)
                putBundles("items", promotionEvent.items.map {
                    bundleOf(*it.toList().toTypedArray())
                }.toTypedArray())
                putString("custom_timestamp", promotionEvent.timestamp)
            }.build(),
        )
    }

    /**
     * Uses the same keys as link_click, logged under social_share.
     */
    private fun trackSocialShare(shareEvent: TrackingEvent.SocialShare) {
        analytics.logEvent(
            "social_share",
            EventParams().apply {
                putString("link_text", shareEvent.linkText)
                putString("link_url", shareEvent.linkUrl)
            }.build(),
        )
    }

    /**
     * EDRTriggeredEvent is logged under its own name with no parameters.
     */
    private fun trackNamedEvent(event: TrackingEvent.EDRTriggeredEvent) {
        analytics.logEvent(
            event.name,
            null,
        )
    }

    /**
     * Logs a fixed-name debug event with the endpoint and the response body as string parameters.
     */
    private fun trackDebugError(debugErrorEvent: AnalyticsEvent.BadRequestEvent) {
        analytics.logEvent(
            "debug_android_400",
            EventParams().apply {
                putString("debug_endpoint", debugErrorEvent.endpoint)
                putString("debug_response_body", debugErrorEvent.body)
            }.build(),
        )
    }

    /**
     * ErrorEvent supplies its own event name; only the customer ID is attached, under
     * debug_customer_id.
     */
    private fun trackDebugCustomer(debugCustomerEvent: AnalyticsEvent.ErrorEvent) {
        analytics.logEvent(
            debugCustomerEvent.eventName,
            EventParams().apply {
                putString("debug_customer_id", debugCustomerEvent.customerId)
            }.build(),
        )
    }

    /**
     * Uses one customer ID for both the Firebase user ID and the customer_Id property, and records
     * the type. It is called only from logIn.
     */
    private fun setCustomer(customerId: String, customerType: String) {
        analytics.setUserId(customerId)
        analytics.setUserProperty("customer_Id", customerId)
        analytics.setUserProperty("customer_type", customerType)
    }
}
