package purchase

import app.cart.model.AddToCartResult
import com.zaldedex.module.domain.features.productdetails.model.ShippingValidationErrorType

/**
 * What the add-to-cart button checks: a variant is chosen (or there is none to choose), the freight
 * for the chosen postcode is known, and, once sent, the cart's answer.
 */
data class AddToCartState(
    val isFreightAvailable: Boolean,
    val shippingValidationError: ShippingValidationErrorType,
    val hasSelectedVariants: Boolean,
    val result: AddToCartResult? = null,
) {
    val shippingErrorType: ShippingValidationErrorType get() = shippingValidationError
    val cart: AddToCartResult? get() = result

    fun isValid(): Boolean = hasSelectedVariants

    fun isShippingValid(): Boolean = isFreightAvailable
}
