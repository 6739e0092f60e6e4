/*
 * Defines a closed set of checkout app screen states as one sealed hierarchy. States with no data
 * are singleton objects, and states that carry screen attributes are data classes. Several of
 * those attributes are buckets rather than exact values, such as price and count ranges, rating
 * and urgency label.
 */
package app.checkout4

import app.filter.CountRange
import app.filter.DeliveryOption
import app.filter.Facet
import app.filter.PriceRange
import app.filter.Rating
import app.filter.UrgencyLabel
import com.zaldedex.module.domain.features.checkout.CheckoutType

/**
 * Being sealed, every subclass is declared here, so a when over CheckoutState can be exhaustive
 * without an else branch, and adding a state makes such whens fail to compile until they handle
 * it.
 */
sealed class CheckoutState {
    /**
     * Object states are singletons and compare by identity, so every reference to Splash is the
     * same instance.
     */
    object Splash : CheckoutState()
    object Landing : CheckoutState()

    /**
     * As a data class, two Cart values with equal fields are equal and share a hashCode, and copy
     * can change one field.
     */
    data class Cart(
        val cartValue: PriceRange, // price
        val hasShippingOffer: Boolean,
        val fromPDP: Boolean,
    ) : CheckoutState()

    object Search : CheckoutState()
    object Account : CheckoutState()
    object Notifications : CheckoutState()
    object Settings : CheckoutState()
    object Help : CheckoutState()
    object Profile : CheckoutState()
    object Refund : CheckoutState()
    object Home : CheckoutState()
    object Login : CheckoutState()
    object Logout: CheckoutState()
    object Register : CheckoutState()
    object ForgotPassword : CheckoutState()
    object Verification : CheckoutState()
    object Browse : CheckoutState()

    data class Onboarding(
        val pageName: String,
    ) : CheckoutState()

    data class PaymentMethod(
        val hasStoredPaymentMethod: Boolean,
    ) : CheckoutState()

    data class CheckoutBillingAddress(
        val hasStoredAddress: Boolean,
    ) : CheckoutState()

    data class CheckoutShippingAddress(
        val hasStoredAddress: Boolean,
    ) : CheckoutState()

    /**
     * Seller rating type and score are kept as raw Strings, and label holds a list of strings,
     * with nothing here checking their contents.
     */
    data class ProductDetailPage(
        val title: String,
        val hasVariant: Boolean,
        val isTimerVisible: Boolean,
        val hasCoupon: Boolean,
        val shippingType: DeliveryOption,
        val hasShippingOffer: Boolean,
        val label: List<String>,
        val reviewCount: CountRange,
        val rating: Rating,
        val hasUnitSoldLabel: Boolean,
        val brand: String,
        val sellerID: String,
        val price: PriceRange,
        val stockLevel: UrgencyLabel,
        val isAvailable: Boolean,
        val hasSellerRating: Boolean,
        val sellerRatingType: String,
        val sellerRatingScore: String
    ):CheckoutState()


    data class ProductListing(
        val category: String,
        val listingType: Facet,
        val hasSlider: Boolean,
        val listingResult: CountRange,
        val isTimerVisible: Boolean,
        val hasCoupon: Boolean,
        val hasShippingOffer: Boolean,
    ) : CheckoutState()

    /**
     * Holds only a count bucket of wishlist entries.
     */
    data class Wishlist(
        val listingResult: CountRange
    ):CheckoutState()
    data class SellerProfile(
        val hasSellerRating: Boolean,
        val sellerRatingType: String,
        val sellerRatingScore: String
    ):CheckoutState()

    data class SellerStore(
        val hasSellerRating: Boolean,
        val sellerRatingType: String,
        val sellerRatingScore: String
    ):CheckoutState()

    /**
     * Joins the cart value bucket with the stored address and stored payment flags that the
     * address and payment states each carry on their own.
     */
    data class ConfirmOrder(
        val checkoutType: CheckoutType,
        val cartValue: PriceRange, // price
        val hasStoredAddress: Boolean,
        val hasStoredPaymentMethod: Boolean,
        ) : CheckoutState()

    /**
     * Keeps both the order value bucket and the exact amountPaid as a Double.
     */
    data class OrderSuccess(
        val receiptId: Long,
        val orderValue: PriceRange, // price
        val amountPaid: Double,
        val paymentMethod: String, // payment method used
    ) : CheckoutState()

    data class ImageLightbox(
        val source: String,
        val scenario: String,
    ) : CheckoutState()
    /**
     * The remaining states carry no data.
     */
    object EmptyState : CheckoutState()

    object ErrorState: CheckoutState()
    object Maintenance : CheckoutState()
    object Offline : CheckoutState()

}
