/*
 * Converts the checkout network response and its nested DTOs into domain checkout models through
 * stateless extension functions. GetCheckoutResponse.toCheckout is the entry point: it reads the
 * response's result object, hands each nested DTO to the matching mapper below, and passes the
 * cart id down to every line item. Many mappers turn null strings into empty strings, null numbers
 * into zero and null lists into empty lists, so callers see non-null values. A few fields, such as
 * card details, the coupon payment method and the PO box error message, are copied with no
 * default. None of the mappers share state, so they can be called in any order.
 */
package app.cart.mapper

import app.mapping.toEdrInfo
import app.mapping.toNavLink
import com.zaldedex.module.domain.features.checkout.AfterPayInfo
import com.zaldedex.module.domain.features.checkout.BreadCrumb
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.CustomerCard
import com.zaldedex.module.domain.features.checkout.CustomerInfo
import com.zaldedex.module.domain.features.checkout.DuplicateItem
import com.zaldedex.module.domain.features.checkout.DuplicateItems
import com.zaldedex.module.domain.features.checkout.PaymentInfo
import com.zaldedex.module.domain.features.checkout.PaymentProvider
import com.zaldedex.module.domain.features.checkout.PaypalAgreement
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info
import com.zaldedex.module.domain.features.checkout.PoBoxInfo
import com.zaldedex.module.domain.features.checkout.PostcodeMismatchInfo
import com.zaldedex.module.domain.features.checkout.ZipPayInfo
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.module.domain.features.edr.EdrDiscount
import com.zaldedex.module.domain.features.edr.EdrEligibility
import com.zaldedex.module.domain.utils.toDisplayDate
import com.zaldedex.module.network.features.cart.models.response.checkout.AfterPayInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.BreadCrumbDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.CartLineItemDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.CouponInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.CustomerCardDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.CustomerInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.DuplicateItemDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.DuplicateItemsDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.EdrDiscountDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import com.zaldedex.module.network.features.cart.models.response.checkout.PaymentInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PaymentProviderDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PaypalPi4InfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PoBoxInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.PostcodeMismatchInfoDTO
import com.zaldedex.module.network.features.cart.models.response.checkout.ZipPayInfoDTO
import java.math.BigDecimal

/**
 * A null amount becomes 0.0. The eligibility string must match exactly: "Eligible" gives ELIGIBLE
 * and "Mixed" gives MIXED, while any other value, including null or "eligible" in lower case,
 * gives INELIGIBLE. A present error string is wrapped in a StandardMessage; otherwise error stays
 * null.
 */
fun EdrDiscountDTO.toEdrDiscount(): EdrDiscount {
    return EdrDiscount(
        minAmount = this.minAmount ?: 0.0,
        maxAmount = this.maxAmount ?: 0.0,
        eligibility = when (this.eligibility) {
            "Eligible" -> EdrEligibility.ELIGIBLE
            "Mixed" -> EdrEligibility.MIXED
            else -> EdrEligibility.INELIGIBLE
        },
        appliedAmount = this.appliedAmount ?: 0.0,
        error = this.error?.let { StandardMessage(it) }
    )
}

/**
 * The two eligibility flags are copied as they are, and a null error message becomes an empty
 * string.
 */
fun AfterPayInfoDTO.toAfterPayInfo(): AfterPayInfo {
    return AfterPayInfo(
        isEligible = isEligible,
        isAllInEligible = isAllInEligible,
        errorMessage = errorMessage ?: ""
    )
}

fun BreadCrumbDTO.toBreadCrumb(): BreadCrumb {
    return BreadCrumb(
        link = link,
        url = url
    )
}

/**
 * cartId comes from the caller, not from the line item; toCheckout passes result.cartId, so every
 * item of one checkout carries its parent's cart id. Null seller and brand names become empty
 * strings, a null seller id becomes 0, and null breadcrumbs or EDR offer ids become empty lists.
 */
fun CartLineItemDTO.toCartItem(cartId: String?): CartItem {
    return CartItem(
        cartLineItemId = cartLineItemId,
        cartId = cartId,
        qty = qty,
        dealId = dealId,
        mainDeal = mainDeal,
        subTotal = subTotal,
        isAfterPayRestricted = isAfterPayRestricted,
        isAgeRestricted = isAgeRestricted,
        isPoBoxEligible = isPoBoxEligible,
        variantOption = variantOption,
        sellerName = sellerName.orEmpty(),
        brandName = brandName.orEmpty(),
        sellerID = sellerID ?: 0,
        breadcrumbs = breadcrumbs?.map { it.toBreadCrumb() } ?: listOf(),
        edrOfferIds = edrOfferIds.orEmpty()
    )
}

fun GetCheckoutResponse.toCheckout(): Checkout {
    // A null provider list becomes an empty list. The list must be mutable so that the PaypalPi4
    // entry can be appended just below.
    val paymentProviderList = result.paymentProviders?.map { it.toPaymentProvider() }?.toMutableList()
        ?: mutableListOf()
    // When the flag is true, an enabled "PaypalPi4" provider is appended after the server's
    // providers. For example, [A, B] becomes [A, B, PaypalPi4]; when the flag is false, [A, B]
    // stays as it is.
    if (result.paypalPi4Enabled) {
        paymentProviderList.add(
            PaymentProvider("PaypalPi4", true)
        )
    }

    // The coupon, EDR discount and EDR info go through safe calls, so each is null when absent.
    // The other nested DTOs are mapped directly. The errors are read from the response itself
    // through the labelled this, not from result, and each null message becomes an empty string.
    return Checkout(
        cartId = result.cartId,
        redirectToCart = result.redirectToCart,
        isCreditApplied = result.isCreditApplied,
        creditAvailableAmount = result.creditAvailableAmount,
        creditAppliedAmount = result.creditAppliedAmount,
        subTotalAmount = result.subTotalAmount,
        freightAmount = result.freightAmount,
        totalAmount = result.totalAmount,
        isZeroCart = result.isZeroCart,
        optInForFreightProtection = result.optInForFreightProtection,
        freightProtectionAmount = result.freightProtectionAmount,
        hasCards = result.hasCards,
        hasAgeRestrictedItem = result.hasAgeRestrictedItem,
        hasError = result.hasError,
        zipPayMinAmount = result.zipPayMinAmount,
        afterPayMinAmount = result.afterPayMinAmount,
        afterPayMaxAmount = result.afterPayMaxAmount,
        customerInfo = result.customerInfo.toCustomerInfo(),
        appliedCoupon = result.couponInfo?.toCouponInfo(),
        edrDiscount = result.edrDiscount?.toEdrDiscount(),
        cartItems = result.cartLineItems.map { it.toCartItem(result.cartId) },
        paymentInfo = result.paymentInfo.toPaymentInfo(),
        zipPayInfo = result.zipPayInfo.toZipPayInfo(),
        afterPayInfo = result.afterPayInfo.toAfterPayInfo(),
        paypalPi4Info = result.paypalPi4Info.toPaypalPi4Info(),
        poBoxInfo = result.poBoxInfo.toPoBoxInfo(),
        postcodeMismatchInfo = result.postcodeMismatchInfo.toPostcodeMismatchInfo(),
        duplicateItems = result.duplicateItems.toDuplicateItems(),
        paymentProviders = paymentProviderList,
        errors = this@toCheckout.errors.map { it.message.orEmpty() },
        edrInfo = result.edrInfo?.toEdrInfo(),
        paypalPi4Enabled = result.paypalPi4Enabled,
        couponUntagged = result.couponUntagged
    )
}

/**
 * A null code becomes an empty string and a null discount becomes BigDecimal.ZERO, so discount
 * arithmetic downstream gets a number. paymentMethod is copied as it is.
 */
fun CouponInfoDTO.toCouponInfo(): CouponInfo {
    return CouponInfo(
        couponCode = this.couponCode ?: "",
        discountAmount = this.discountAmount ?: BigDecimal.ZERO,
        paymentMethod = this.paymentMethod
    )
}

/**
 * Every card field is copied unchanged, with no defaults applied.
 */
fun CustomerCardDTO.toCustomerCard(): CustomerCard {
    return CustomerCard(
        cardId = this.cardId,
        customerId = this.customerId,
        cardType = this.cardType,
        cardNumber = this.cardNumber,
        isDefaultCard = this.isDefaultCard,
        cardImageUrl = this.cardImageUrl,
        cardPaymentProvider = this.cardPaymentProvider
    )
}

/**
 * Every null address, name and phone string becomes an empty string, and both null flags become
 * false. The date of birth is converted with toDisplayDate only when dobFormatted is present, and
 * a null source gives an empty dob.
 */
fun CustomerInfoDTO.toCustomerInfo(): CustomerInfo {
    return CustomerInfo(
        shippingFirstName = this.shippingFirstName.orEmpty(),
        shippingLastName = this.shippingLastName.orEmpty(),
        shippingCompanyName = this.shippingCompanyName.orEmpty(),
        shippingTelephone = this.shippingTelephone.orEmpty(),
        shippingAddress1 = this.shippingAddress1.orEmpty(),
        shippingAddress2 = this.shippingAddress2.orEmpty(),
        shippingSuburb = this.shippingSuburb.orEmpty(),
        shippingPostCode = this.shippingPostCode.orEmpty(),
        shippingState = this.shippingState.orEmpty(),
        billingFirstName = this.billingFirstName.orEmpty(),
        billingLastName = this.billingLastName.orEmpty(),
        billingCompanyName = this.billingCompanyName.orEmpty(),
        billingTelephone = this.billingTelephone.orEmpty(),
        billingAddress1 = this.billingAddress1.orEmpty(),
        billingAddress2 = this.billingAddress2.orEmpty(),
        billingSuburb = this.billingSuburb.orEmpty(),
        billingPostCode = this.billingPostCode.orEmpty(),
        billingState = this.billingState.orEmpty(),
        hasShippingAddress = this.hasShippingAddress ?: false,
        hasSameBillingAddress = this.hasSameBillingAddress ?: false,
        dob = this.dobFormatted?.toDisplayDate().orEmpty()
    )
}

/**
 * The raw link is converted through toNavLink, so the domain item holds a navigation link rather
 * than the DTO form.
 */
fun DuplicateItemDTO.toDuplicateItem(): DuplicateItem {
    return DuplicateItem(
        name = name,
        link = link.toNavLink()
    )
}

/**
 * Items are mapped one by one in the order they arrive. A null error message becomes an empty
 * string.
 */
fun DuplicateItemsDTO.toDuplicateItems(): DuplicateItems {
    return DuplicateItems(
        hasDuplicateItems = hasDuplicateItems,
        items = items.map { it.toDuplicateItem() },
        errorMsg = errorMsg ?: ""
    )
}

/**
 * A null provider becomes an empty string and null cards become an empty list. The agreement's id
 * and customer id are copied as they are, and only a null email defaults to an empty string.
 */
fun PaymentInfoDTO.toPaymentInfo(): PaymentInfo {
    return PaymentInfo(
        paymentProvider = paymentProvider ?: "",
        customerCards = customerCards?.map { it.toCustomerCard() } ?: emptyList(),
        paypalAgreement = PaypalAgreement(
            paypalAgreement.agreementID,
            paypalAgreement.customerID,
            paypalAgreement.email ?: ""
        )
    )
}

fun PaymentProviderDTO.toPaymentProvider(): PaymentProvider {
    return PaymentProvider(
        provider = provider,
        enabled = enabled
    )
}

/**
 * The eligibility flag is copied, and a null error message becomes an empty string.
 */
fun PaypalPi4InfoDTO.toPaypalPi4Info(): PaypalPi4Info {
    return PaypalPi4Info(
        isEligible = this.isEligible,
        errorMessage = this.errorMessage ?: ""
    )
}

/**
 * Unlike the sibling info mappers, errorMessage is passed through with no empty-string default.
 */
fun PoBoxInfoDTO.toPoBoxInfo(): PoBoxInfo {
    return PoBoxInfo(
        isEligible = this.isEligible,
        isAllInEligible = this.isAllInEligible,
        errorMessage = this.errorMessage
    )
}

/**
 * The DTO's errorMsg field feeds the domain errorMessage, and null becomes an empty string.
 */
fun PostcodeMismatchInfoDTO.toPostcodeMismatchInfo(): PostcodeMismatchInfo {
    return PostcodeMismatchInfo(
        hasPostcodeMismatch = this.hasPostcodeMismatch,
        errorMessage = this.errorMsg ?: ""
    )
}

/**
 * The eligibility flag is copied, and a null error message becomes an empty string.
 */
fun ZipPayInfoDTO.toZipPayInfo(): ZipPayInfo {
    return ZipPayInfo(
        isEligible = isEligible,
        errorMessage = errorMessage ?: ""
    )
}
