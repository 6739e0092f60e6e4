package purchase

import app.cart.model.AddToCartDetails
import com.zaldedex.module.domain.features.productdetails.model.ShippingValidationErrorType

/**
 * What the buy-now button checks: the page loaded, the user is signed in, a variant is chosen and
 * the freight is known; once sent, the buy-now cart the checkout opens with.
 */
data class BuyNowState(
    val isFreightAvailable: Boolean,
    val shippingValidationError: ShippingValidationErrorType,
    val hasSelectedVariants: Boolean,
    val isPdpLoadSuccess: Boolean,
    val isUserLoggedIn: Boolean = true,
    val result: AddToCartDetails? = null,
) {
    val shippingErrorType: ShippingValidationErrorType get() = shippingValidationError
    val buyNow: AddToCartDetails? get() = result
    val isBuyNowReady: Boolean get() = isPdpLoadSuccess && !requiresLogin() && isValid() && isShippingValid()

    fun requiresLogin(): Boolean = !isUserLoggedIn

    fun isValid(): Boolean = hasSelectedVariants

    fun isShippingValid(): Boolean = isFreightAvailable
}
