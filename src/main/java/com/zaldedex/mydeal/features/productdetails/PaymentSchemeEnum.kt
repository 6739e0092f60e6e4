/*
 * Maps each payment scheme to a display label and a drawable, and finds an entry by either value.
 */
package com.zaldedex.mydeal.features.productdetails

import com.zaldedex.mydeal.R

enum class PaymentSchemeEnum(
    val label: String,
    val imageRes: Int
) {
    PAY_PAL(
        label = "Paypal",
        imageRes = R.drawable.img_payment_paypal
    ),
    ZIP_PAY(
        label = "ZipPay",
        imageRes = R.drawable.img_payment_zippay
    ),
    AFTER_PAY(
        label = "AfterPay",
        imageRes = R.drawable.img_payment_afterpay
    );

    companion object {
        /**
         * Scans entries in declaration order and returns the first whose drawable id matches, or
         * null for any other id.
         */
        fun fromImageRes(image: Int): PaymentSchemeEnum? {
            for (enum in values()) {
                if (enum.imageRes == image) {
                    return enum
                }
            }
            return null
        }

        /**
         * Matches exactly and is case-sensitive: "Paypal" gives PAY_PAL, but "paypal" gives null.
         */
        fun fromLabel(value: String): PaymentSchemeEnum? {
            for (enum in values()) {
                if (enum.label == value) {
                    return enum
                }
            }
            return null
        }
    }
}
