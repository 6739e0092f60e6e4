/*
 * Checkout holds one snapshot of a cart at checkout: its amounts, flags, nested info objects, cart
 * items and payment providers. resolvePaymentMethod turns the applied coupon's payment method
 * string into a PaymentMethod, preferring a saved default card or an existing PayPal agreement.
 * The other helpers answer eligibility and coupon-match questions from the same fields. The class
 * writes itself to a Parcel by hand, and its Creator reads the values back in exactly the same
 * order, so writeToParcel and createFromParcel must always change together.
 */
package com.zaldedex.module.domain.features.checkout

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.edr.EdrDiscount
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/**
 * The Creator passes constructor arguments by position, so reordering or inserting a parameter
 * needs the same change in both writeToParcel and createFromParcel.
 */
data class Checkout(
    val cartId: String?,
    val redirectToCart: Boolean,
    val isCreditApplied: Boolean,
    val creditAvailableAmount: Double,
    val creditAppliedAmount: Double,
    val subTotalAmount: Double,
    val freightAmount: Double,
    val totalAmount: Double,
    val isZeroCart: Boolean,
    val optInForFreightProtection: Boolean,
    val freightProtectionAmount: Double,
    val hasCards: Boolean,
    val hasAgeRestrictedItem: Boolean,
    val hasError: Boolean,
    val zipPayMinAmount: Double,
    val afterPayMinAmount: Double,
    val afterPayMaxAmount: Double,
    val customerInfo: CustomerInfo,
    val appliedCoupon: CouponInfo?,
    val edrDiscount: EdrDiscount?,
    val cartItems: List<CartItem>,
    val paymentInfo: PaymentInfo,
    val zipPayInfo: ZipPayInfo,
    val afterPayInfo: AfterPayInfo,
    val paypalPi4Info: PaypalPi4Info,
    val poBoxInfo: PoBoxInfo,
    val postcodeMismatchInfo: PostcodeMismatchInfo,
    val duplicateItems: DuplicateItems,
    val paymentProviders: List<PaymentProvider>,
    val errors: List<String>,
    val edrInfo: EdrInfo?,
    val paypalPi4Enabled: Boolean,
    val couponUntagged: Boolean,
) : Parcelable {

    /**
     * The choice depends only on the coupon's payment method string. With no coupon, a null method
     * or an unrecognised string, the result is PaymentMethod.None.
     */
    fun resolvePaymentMethod(): PaymentMethod {
        return when (appliedCoupon?.paymentMethod) {
            "WPayCard" -> {
                // The isNotEmpty check keeps first() from throwing. For cards [A, B] where B is
                // the default, B is used; if neither is the default, A is used.
                if (paymentInfo.customerCards.isNotEmpty()) {
                    with(
                        paymentInfo.customerCards.find { it.isDefaultCard }
                            ?: paymentInfo.customerCards.first(),
                    ) {
                        PaymentMethod.ExistingCreditCard(
                            cardId, customerId, cardType, cardNumber, isDefaultCard, cardImageUrl,
                            paymentProvider = appliedCoupon.paymentMethod,
                        )
                    }
                } else {
                    // With no saved cards, a new-card method is returned with saving turned off
                    // and an empty secure field code.
                    PaymentMethod.CreditCard(
                        saveForNxtTime = false,
                        secureFieldCode = "",
                        paymentProvider = appliedCoupon.paymentMethod,
                    )
                }
            }

            "Paypal" -> {
                with(paymentInfo.paypalAgreement) {
                    // Only an agreement id above zero counts as an existing agreement. Zero or a
                    // negative id falls back to the plain PayPal flow.
                    if (agreementID > 0L) {
                        PaymentMethod.ExistingPaypal(
                            agreementId = agreementID, customerId = customerID, email = email,
                        )
                    } else {
                        PaymentMethod.Paypal
                    }
                }
            }

            "ZipPay" -> PaymentMethod.ZipPay
            "AfterPay" -> PaymentMethod.AfterPay
            else -> PaymentMethod.None
        }
    }

    /**
     * A coupon whose paymentMethod is null counts as not applied, the same as having no coupon.
     */
    fun hasAppliedCoupon() = appliedCoupon?.paymentMethod != null

    fun isPoBoxAllowed() = !poBoxInfo.isEligible

    /**
     * True only when poBoxInfo.isEligible is false and poBoxInfo.isAllInEligible is also false.
     */
    fun isPoBoxUsable() = isPoBoxAllowed() && !isPoBox()

    /**
     * This checks each saved card's own provider field, unlike hasWPayCardProvider, which checks
     * the list of enabled providers.
     */
    fun hasWPayCard() = paymentInfo.customerCards.any {
        it.cardPaymentProvider == "WPayCard"
    }

    fun isPaymentFlagged() = paymentInfo.isPaypalEnabled()

    /**
     * Only ZipPay, AfterPay and PaypalPi4 have eligibility flags here; every other method is
     * reported as available.
     */
    fun isMethodUnavailable(paymentMethod: PaymentMethod) =
        when (paymentMethod) {
            is PaymentMethod.ZipPay -> !zipPayInfo.isEligible
            is PaymentMethod.AfterPay -> !afterPayInfo.isEligible
            is PaymentMethod.PaypalPi4 -> !paypalPi4Info.isEligible

            else -> false
        }

    // True when the provider behind the given method differs from the coupon's payment method.
    fun isCouponMismatch(paymentMethod: PaymentMethod) =
        when (paymentMethod) {
            is PaymentMethod.ExistingCreditCard,
            is PaymentMethod.CreditCard,
            -> "WPayCard"

            is PaymentMethod.Paypal,
            is PaymentMethod.ExistingPaypal,
            PaymentMethod.PaypalPi4,
            -> "Paypal"

            is PaymentMethod.ZipPay -> "ZipPay"
            is PaymentMethod.AfterPay -> "AfterPay"
            else -> paymentInfo.paymentProvider
        } != appliedCoupon?.paymentMethod

    fun isPoBox() = poBoxInfo.isAllInEligible
    /**
     * True if at least one cart item is flagged as not PO box eligible; an empty cart gives false.
     */
    fun hasPoBoxIneligibleItems() = cartItems.any { !it.isPoBoxEligible }
    /**
     * Returns the items whose isAfterPayRestricted flag is set, in cart order, or an empty list if
     * there are none.
     */
    fun getSelectedCartItems() = cartItems.filter { it.isAfterPayRestricted }
    fun hasWPayCardProvider() =
        paymentProviders.any {
            // A provider counts only if it is enabled and its provider string exactly equals
            // "WPayCard".
            it.enabled && it.provider == "WPayCard"
        }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        with(out) {
            writeString(cartId)
            // Each Boolean is written as 1 or 0 and read back as readInt() != 0.
            writeInt(if (redirectToCart) 1 else 0)
            writeInt(if (isCreditApplied) 1 else 0)
            writeDouble(creditAvailableAmount)
            writeDouble(creditAppliedAmount)
            writeDouble(subTotalAmount)
            writeDouble(freightAmount)
            writeDouble(totalAmount)
            writeInt(if (isZeroCart) 1 else 0)
            writeInt(if (optInForFreightProtection) 1 else 0)
            writeDouble(freightProtectionAmount)
            writeInt(if (hasCards) 1 else 0)
            writeInt(if (hasAgeRestrictedItem) 1 else 0)
            writeInt(if (hasError) 1 else 0)
            writeDouble(zipPayMinAmount)
            writeDouble(afterPayMinAmount)
            writeDouble(afterPayMaxAmount)
            // Non-null nested objects are written with no presence marker, so the reader calls
            // their CREATOR unconditionally.
            customerInfo.writeToParcel(out, flags)
            appliedCoupon?.run {
                // A present nullable object is preceded by 1 and a null one by 0. run returns the
                // Unit from writeToParcel, which is non-null, so the elvis branch runs only when
                // the field is null.
                writeInt(1)
                appliedCoupon.writeToParcel(out, flags)
            } ?: writeInt(0)
            edrDiscount?.run {
                writeInt(1)
                edrDiscount.writeToParcel(out, flags)
            } ?: writeInt(0)
            // Each list is written as its size followed by its elements, so an empty list writes
            // just 0.
            writeInt(cartItems.size)
            cartItems.forEach { it.writeToParcel(out, flags) }
            paymentInfo.writeToParcel(out, flags)
            zipPayInfo.writeToParcel(out, flags)
            afterPayInfo.writeToParcel(out, flags)
            paypalPi4Info.writeToParcel(out, flags)
            poBoxInfo.writeToParcel(out, flags)
            postcodeMismatchInfo.writeToParcel(out, flags)
            duplicateItems.writeToParcel(out, flags)
            writeInt(paymentProviders.size)
            paymentProviders.forEach { it.writeToParcel(out, flags) }
            // writeStringList is paired with createStringArrayList on the reading side.
            writeStringList(errors)
            edrInfo?.run {
                writeInt(1)
                edrInfo.writeToParcel(out, flags)
            } ?: writeInt(0)
            writeInt(if (paypalPi4Enabled) 1 else 0)
            // These two flags are written last and must stay last in createFromParcel too.
            writeInt(if (couponUntagged) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<Checkout> {
        /**
         * Every read mirrors one write in writeToParcel, in the same order. Reading one value too
         * many or too few shifts every later read and corrupts the rest of the object. EdrDiscount
         * is rebuilt through parcelableCreator rather than a CREATOR field.
         */
        override fun createFromParcel(parcel: Parcel): Checkout = Checkout(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            CustomerInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CouponInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcelableCreator<EdrDiscount>().createFromParcel(parcel),
            ArrayList<CartItem>().apply {
                // The size is read first, then exactly that many items; a size of 0 gives an empty
                // list.
                repeat(parcel.readInt()) {
                    add(
                        CartItem.CREATOR.createFromParcel(
                            parcel,
                        ),
                    )
                }
            },
            PaymentInfo.CREATOR.createFromParcel(parcel),
            ZipPayInfo.CREATOR.createFromParcel(parcel),
            AfterPayInfo.CREATOR.createFromParcel(parcel),
            PaypalPi4Info.CREATOR.createFromParcel(parcel),
            PoBoxInfo.CREATOR.createFromParcel(parcel),
            PostcodeMismatchInfo.CREATOR.createFromParcel(parcel),
            DuplicateItems.CREATOR.createFromParcel(parcel),
            ArrayList<PaymentProvider>().apply {
                // Providers are read the same way, as a size followed by that many elements.
                repeat(parcel.readInt()) {
                    add(PaymentProvider.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.createStringArrayList()!!,
            if (parcel.readInt() == 0) null else EdrInfo.CREATOR.createFromParcel(parcel),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
        )

        /**
         * Returns an array of the requested size with every slot null, as the Parcelable.Creator
         * contract expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<Checkout>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Checkout> = Creator()
    }
}
