/*
 * Captures one snapshot of the order-confirmation screen, combining flags, addresses, cart
 * contents, checkout data and payment choice with nested coupon, Edr and error states.
 */
package app.edr.ui

import app.epoxy.models.LogoType
import app.product.vo.EverydayRewardVO
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/**
 * By default nothing is loading, payment and the pay button are enabled, PaymentMethod.None is
 * selected and the nested states are null.
 */
data class ConfirmOrderUiState(
    val isLoading: Boolean = false,
    val shippingAddress: Address = Address(),
    val billingAddress: Address = Address(),
    val availablePaymentMethods: List<LogoType> = listOf(),
    val error: Throwable? = null,
    val isPaymentEnabled: Boolean = true,
    val isPayButtonClickable: Boolean = true,
    val cartItems: List<CartItem> = emptyList(),
    val checkout: Checkout? = null,
    val couponUiState: CouponUiState? = null,
    val edrUiState: EdrUiState? = null,
    val errorsUiState: ConfirmOrderErrorsUiState? = null,
    val total: String = "",
    val edrVO: EverydayRewardVO? = null,
    val paymentMethod: PaymentMethod = PaymentMethod.None,
    val shouldLaunchValidity: Boolean = false,
)
