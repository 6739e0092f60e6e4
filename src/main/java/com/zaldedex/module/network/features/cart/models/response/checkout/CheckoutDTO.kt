/*
 * Holds the checkout response that Gson builds from JSON: top-level flags and amounts sit beside
 * nested objects for the customer, coupon, rewards, line items, payment and eligibility checks.
 * Each @SerializedName string names the JSON key, so a Kotlin property can be renamed freely, but
 * changing a string changes which key is read. Several keys drop their "flag" prefix or get
 * shorter names on the Kotlin side.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.google.gson.annotations.SerializedName

/**
 * Gson fills this class without running the Kotlin constructor because it has no no-arg
 * constructor, so an absent key leaves a Boolean false, a Double 0.0, and even a non-null
 * reference such as customerInfo or cartLineItems null. The nullable types mark only the fields
 * declared optional. Amounts here are Double, unlike the BigDecimal coupon discount.
 */
data class CheckoutDTO(
    @SerializedName("cartId")
    val cartId: String?,
    @SerializedName("flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName("flagIsApplyCredit")
    val isCreditApplied: Boolean,
    @SerializedName("creditAvailableAmount")
    val creditAvailableAmount: Double,
    @SerializedName("creditAppliedAmount")
    val creditAppliedAmount: Double,
    @SerializedName("subTotalAmount")
    val subTotalAmount: Double,
    @SerializedName("freightAmount")
    val freightAmount: Double,
    @SerializedName("totalAmount")
    val totalAmount: Double,
    @SerializedName("flagIsZeroCart")
    val isZeroCart: Boolean,
    @SerializedName("optInForFreightProtection")
    val optInForFreightProtection: Boolean,
    @SerializedName("freightProtectionAmount")
    val freightProtectionAmount: Double,
    @SerializedName("hasCards")
    val hasCards: Boolean,
    @SerializedName("flagHasAgeRestrictionItem")
    val hasAgeRestrictedItem: Boolean,
    @SerializedName("flagHasError")
    val hasError: Boolean,
    @SerializedName("zipPayMinAmount")
    val zipPayMinAmount: Double,
    @SerializedName("afterPayMinAmount")
    val afterPayMinAmount: Double,
    @SerializedName("afterPayMaxAmount")
    val afterPayMaxAmount: Double,
    @SerializedName("customerInfo")
    val customerInfo: CustomerInfoDTO,
    @SerializedName("couponInfo")
    val couponInfo: CouponInfoDTO?,
    @SerializedName("everydayRewardsInfo")
    val edrDiscount: EdrDiscountDTO?,
    @SerializedName("cartLineItems")
    val cartLineItems: List<CartLineItemDTO>,
    @SerializedName("paymentInfo")
    val paymentInfo: PaymentInfoDTO,
    @SerializedName("zipPayEligibilityInfo")
    val zipPayInfo: ZipPayInfoDTO,
    @SerializedName("afterPayEligiblityInfo")
    val afterPayInfo: AfterPayInfoDTO,
    @SerializedName("paypalPi4EligibilityInfo")
    val paypalPi4Info: PaypalPi4InfoDTO,
    @SerializedName("poBoxEligibilityInfo")
    val poBoxInfo: PoBoxInfoDTO,
    @SerializedName("postcodeMismatchInfo")
    val postcodeMismatchInfo: PostcodeMismatchInfoDTO,
    @SerializedName("duplicateItemGroup")
    val duplicateItems: DuplicateItemsDTO,
    @SerializedName("paymentProviders")
    val paymentProviders: List<PaymentProviderDTO>?,
    @SerializedName("edrInfo")
    val edrInfo: EdrInfoDTO?,
    @SerializedName("isPayPalPi4Enabled")
    val paypalPi4Enabled: Boolean,
    @SerializedName("flagCouponUntagged")
    val couponUntagged: Boolean
)
