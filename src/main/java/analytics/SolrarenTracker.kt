/*
 * Turns checkout and navigation states into Solraren calls, and forwards user identity, opt-in and
 * EDR link status to the same SDK. `track` picks one private sender per `CheckoutState` subtype.
 * Each sender sends a screen name, sometimes with parameters appended as "_key=value" by
 * `joinParameters`. Some senders also send separate key/value pairs after the name. The success
 * sender also sends a `Transaction`. The only field is the `Context`, which only `reset` uses.
 */
package analytics

import android.content.Context
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.solraren.android.Solraren
import com.solraren.android.api.model.Transaction

/** Solraren tracker. */
class SolrarenTracker(private val context: Context) : AnalyticsTracker {

    /**
     * A null id becomes an empty string, and "customerLoggedIn" is "true" only when the id has a
     * non-whitespace character; for example, null sends userID "" and customerLoggedIn "false",
     * while "42" sends "42" and "true".
     */
    override fun identify(userId: String?) {
        val id = userId.orEmpty()
        Solraren.send("userID", id)
        Solraren.send("customerLoggedIn", id.isNotBlank().toString())
    }

    /**
     * Resetting calls `optIn` with the stored context; this is the one place the constructor's
     * `Context` is read.
     */
    override fun reset() {
        Solraren.optIn(context)
    }

    /**
     * The flag is sent as the string "true" or "false" under the "EDRLinked" key; the EDR senders
     * below also go through this method.
     */
    override fun setEdrLinked(edrLinked: Boolean) {
        Solraren.send("EDRLinked", edrLinked.toString())
    }

    /**
     * Most branches send a fixed screen name. Branches that pass `event` build a name from the
     * event's fields and may send extra pairs. ForgotPassword and Verification call the SDK
     * directly with no helper.
     */
    override fun track(event: CheckoutState) {
        when (event) {
            is CheckoutState.Offline -> sendSplashScreen()
            is CheckoutState.Login -> sendHome()
            is CheckoutState.Notifications -> sendSale()
            is CheckoutState.Settings -> sendShopByCategory()
            is CheckoutState.Browse -> sendCategoryListing()
            is CheckoutState.Account -> sendSoltaVel()
            is CheckoutState.ProductListing -> sendProductListing(event)
            is CheckoutState.Profile -> sendSearchSuggestions()
            is CheckoutState.ProductDetailPage -> sendProductDetailPage(event)
            is CheckoutState.Cart -> sendCart(event)
            is CheckoutState.ConfirmOrder -> sendCheckout(event)
            is CheckoutState.CheckoutShippingAddress -> sendCheckoutShippingAddress(event)
            is CheckoutState.PaymentMethod -> sendPaymentMethod(event)
            is CheckoutState.CheckoutBillingAddress -> sendCheckoutBillingAddress(event)
            is CheckoutState.OrderSuccess -> sendOrderSuccess(event)
            is CheckoutState.Wishlist -> sendWishlist(event)
            is CheckoutState.SellerProfile -> sendSellerProfile(event)
            is CheckoutState.Refund -> sendUserProfile()
            is CheckoutState.ErrorState -> sendEdrLinked()
            is CheckoutState.EmptyState -> sendEdrUnlinked()
            is CheckoutState.Register -> sendMyPurchases()
            is CheckoutState.Maintenance -> sendTrackOrder()
            is CheckoutState.Search -> sendAddressBook()
            is CheckoutState.Splash -> sendAddressBookShippingAddress()
            is CheckoutState.Landing -> sendAddressBookBillingAddress()
            is CheckoutState.Logout -> sendNotificationInbox()
            is CheckoutState.Home -> sendAbout()
            is CheckoutState.SellerStore -> sendSellerStore(event)
            is CheckoutState.Help -> sendReviews()
            is CheckoutState.ImageLightbox -> sendImageLightbox(event)
            is CheckoutState.Onboarding -> sendOnboarding(event)
            is CheckoutState.ForgotPassword -> Solraren.send("ForgotPassword")
            is CheckoutState.Verification -> Solraren.send("Verification")
        }
    }

    private fun sendAbout() = Solraren.send("About")

    private fun sendAddressBook() = Solraren.send("AddressBook")

    private fun sendAddressBookBillingAddress() = Solraren.send("AddressBookBillingAddress")

    private fun sendAddressBookShippingAddress() = Solraren.send("AddressBookShippingAddress")

    /**
     * With hasShippingOffer true and fromPDP false, the name becomes
     * "Cart-originNav_hasShippingOffer=true". The cart value then goes as its own key/value call
     * after the screen name.
     */
    private fun sendCart(event: CheckoutState.Cart) {
        val params = mutableListOf<String>()
        params.add("hasShippingOffer=${event.hasShippingOffer}")

        val origin = if (event.fromPDP) "originPDP" else "originNav"
        Solraren.send("Cart-$origin" + joinParameters(params))
        Solraren.send("cartValue", event.cartValue.value)
    }

    private fun sendCategoryListing() = Solraren.send("CategoryListing")

    private fun sendCheckoutBillingAddress(event: CheckoutState.CheckoutBillingAddress) {
        Solraren.send("CheckoutBillingAddress")
        Solraren.send("hasStoredAddress", "${event.hasStoredAddress}")
    }

    private fun sendCheckoutShippingAddress(event: CheckoutState.CheckoutShippingAddress) {
        Solraren.send("CheckoutShippingAddress")
        Solraren.send("hasStoredAddress", "${event.hasStoredAddress}")
    }

    /**
     * AddToCart gives "Checkout-originCart" and BuyNow gives "Checkout-originPDP". Any other
     * checkout type sends plain "Checkout". Three key/value pairs follow the name.
     */
    private fun sendCheckout(event: CheckoutState.ConfirmOrder) {
        val origin = when (event.checkoutType) {
            is CheckoutType.AddToCart -> "-originCart"
            is CheckoutType.BuyNow -> "-originPDP"
            else -> ""
        }

        Solraren.send("Checkout$origin")
        Solraren.send("cartValue", event.cartValue.value)
        Solraren.send("hasStoredPaymentMethod", "${event.hasStoredPaymentMethod}")
        Solraren.send("hasStoredAddress", "${event.hasStoredAddress}")
    }

    /**
     * One event produces two calls: the "EDRLinked" screen name, then the "EDRLinked" key set to
     * "true" through `setEdrLinked`; `sendEdrUnlinked` does the same with "false".
     */
    private fun sendEdrLinked() {
        Solraren.send("EDRLinked")
        setEdrLinked(true)
    }

    private fun sendEdrUnlinked() {
        Solraren.send("EDRUnlinked")
        setEdrLinked(false)
    }

    private fun sendHome() = Solraren.send("Home")

    /**
     * Source "gallery" and scenario "zoom" give "ImageLightbox_source=gallery_scenario=zoom"; the
     * values come from their string forms.
     */
    private fun sendImageLightbox(event: CheckoutState.ImageLightbox) {
        val params = mutableListOf<String>()
        params.add("source=${event.source}")
        params.add("scenario=${event.scenario}")

        Solraren.send("ImageLightbox" + joinParameters(params))
    }

    private fun sendMyPurchases() = Solraren.send("MyPurchases")

    private fun sendNotificationInbox() = Solraren.send("NotificationInbox")

    /**
     * Sends happen in this order: screen name, orderValue, orderAmount (the string form of
     * amountPaid), paymentMethod, and finally a `Transaction`. The transaction carries amountPaid
     * as a Float and uses receiptId's string as its id.
     */
    private fun sendOrderSuccess(event: CheckoutState.OrderSuccess) {
        Solraren.send("OrderSuccess")
        Solraren.send("orderValue", event.orderValue.value)
        Solraren.send("orderAmount", "${event.amountPaid}")
        Solraren.send("paymentMethod", event.paymentMethod)

        Solraren.send(
            // 36 is the ISO 4217 numeric currency code for AUD
            Transaction.builder(event.amountPaid.toFloat(), 36)
                .id(event.receiptId.toString())
                .build()
        )
    }

    private fun sendPaymentMethod(event: CheckoutState.PaymentMethod) {
        Solraren.send("PaymentMethod")
        Solraren.send("hasStoredPaymentMethod", "${event.hasStoredPaymentMethod}")
    }

    /**
     * The name carries 17 parameters in the fixed order below. Enum-like fields add their
     * `.value`; booleans and plain fields add their string form.
     */
    private fun sendProductDetailPage(event: CheckoutState.ProductDetailPage) {
        val params = mutableListOf<String>()
        params.add("hasVariant=${event.hasVariant}")
        params.add("isTimerVisible=${event.isTimerVisible}")
        params.add("hasCoupon=${event.hasCoupon}")
        params.add("shippingType=${event.shippingType.value}")
        params.add("hasShippingOffer=${event.hasShippingOffer}")
        // The label list is written in brackets with commas and no spaces, so ["New","Hot"] gives
        // "label=[New,Hot]" and an empty list gives "label=[]".
        params.add(
            "label=${event.label.joinToString(
                prefix = "[", separator = ",", postfix = "]"
            )}"
        )
        params.add("reviewCount=${event.reviewCount.value}")
        params.add("rating=${event.rating.value}")
        params.add("hasUnitSoldLabel=${event.hasUnitSoldLabel}")
        params.add("brand=${event.brand}")
        params.add("sellerID=${event.sellerID}")
        params.add("price=${event.price.value}")
        params.add("stockLevel=${event.stockLevel.value}")
        params.add("isAvailable=${event.isAvailable}")
        params.add("hasSellerRating=${event.hasSellerRating}")
        params.add("sellerRatingType=${event.sellerRatingType}")
        params.add("sellerRatingScore=${event.sellerRatingScore}")

        // A blank title adds no segment. Otherwise every whitespace character is removed, so "Red
        // Shoe" gives "ProductDetailPage-RedShoe_hasVariant=...".
        val title = when {
            event.title.isNotBlank() -> "-" + event.title.filterNot(Char::isWhitespace)
            else -> ""
        }

        Solraren.send("ProductDetailPage$title" + joinParameters(params))
    }

    /**
     * Follows the same pattern as the detail page: a category "Home Decor" gives
     * "ProductListing-HomeDecor_listingType=...", and a blank category leaves just
     * "ProductListing_listingType=...".
     */
    private fun sendProductListing(event: CheckoutState.ProductListing) {
        val params = mutableListOf<String>()
        params.add("listingType=${event.listingType.value}")
        params.add("hasSlider=${event.hasSlider}")
        params.add("listingResult=${event.listingResult.value}")
        params.add("isTimerVisible=${event.isTimerVisible}")
        params.add("hasCoupon=${event.hasCoupon}")
        params.add("hasShippingOffer=${event.hasShippingOffer}")

        val category = when {
            event.category.isNotBlank() -> "-" + event.category.filterNot(Char::isWhitespace)
            else -> ""
        }
        Solraren.send("ProductListing$category" + joinParameters(params))
    }

    private fun sendReviews() = Solraren.send("Reviews")

    private fun sendSale() = Solraren.send("Sale")

    private fun sendSearchSuggestions() = Solraren.send("SearchSuggestions")

    /**
     * Sends the same three seller-rating parameters as `sendSellerStore`, under the name
     * "SellerProfile".
     */
    private fun sendSellerProfile(event: CheckoutState.SellerProfile) {
        val params = mutableListOf<String>()
        params.add("hasSellerRating=${event.hasSellerRating}")
        params.add("sellerRatingType=${event.sellerRatingType}")
        params.add("sellerRatingScore=${event.sellerRatingScore}")

        Solraren.send("SellerProfile" + joinParameters(params))
    }

    private fun sendSellerStore(event: CheckoutState.SellerStore) {
        val params = mutableListOf<String>()
        params.add("hasSellerRating=${event.hasSellerRating}")
        params.add("sellerRatingType=${event.sellerRatingType}")
        params.add("sellerRatingScore=${event.sellerRatingScore}")

        Solraren.send("SellerStore" + joinParameters(params))
    }

    private fun sendShopByCategory() = Solraren.send("ShopByCategory")

    private fun sendSoltaVel() = Solraren.send("SoltaVel")

    private fun sendSplashScreen() = Solraren.send("SplashScreen")

    private fun sendTrackOrder() = Solraren.send("TrackOrder")

    private fun sendUserProfile() = Solraren.send("UserProfile")

    /**
     * A single parameter gives a name such as "Wishlist_listingResult=..." built from the listing
     * result's `.value`.
     */
    private fun sendWishlist(event: CheckoutState.Wishlist) {
        val params = mutableListOf<String>()
        params.add("listingResult=${event.listingResult.value}")

        Solraren.send("Wishlist" + joinParameters(params))
    }

    /**
     * The page name goes in as written, so a page named "Welcome" sends "Onboarding_page=Welcome".
     */
    private fun sendOnboarding(event: CheckoutState.Onboarding) {
        val params = mutableListOf<String>()
        params.add("page=${event.pageName}")

        Solraren.send("Onboarding" + joinParameters(params))
    }

    /**
     * The prefix and separator are both "_", so ["a=1","b=2"] becomes "_a=1_b=2". An empty list
     * would give just "_", but every caller adds at least one parameter first.
     */
    private fun joinParameters(parameters: List<String>): String =
        parameters.joinToString(separator = "_", prefix = "_")
}
