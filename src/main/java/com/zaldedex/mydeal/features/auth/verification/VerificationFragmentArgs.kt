package com.zaldedex.mydeal.features.auth.verification

import android.os.Bundle
import androidx.navigation.NavArgs

/** The verification screen's arguments: the mailed link's email and customer id, and where a sign-in returns to. */
data class VerificationFragmentArgs(
    val emailArg: String,
    val customerIdArg: String,
    val fromCart: Boolean,
    val fromBuyNow: Boolean,
    val fromWishlist: Boolean,
    val fromTrackOrder: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = VerificationFragmentArgs(
            bundle.getString("emailArg").orEmpty(),
            bundle.getString("customerIdArg").orEmpty(),
            bundle.getBoolean("fromCart"),
            bundle.getBoolean("fromBuyNow"),
            bundle.getBoolean("fromWishlist"),
            bundle.getBoolean("fromTrackOrder"),
        )
    }
}
