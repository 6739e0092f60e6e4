/*
 * Holds the create-account screen's navigation arguments. fromBundle reads them from a Bundle by
 * key.
 */
package com.zaldedex.mydeal.features.auth.createaccount

import android.os.Bundle
import androidx.navigation.NavArgs

/** The create-account screen's arguments (see LoginArguments.actionWithEmail). */
data class CreateAccountArgs(
    val email: String,
    val fromCart: Boolean,
    val fromBuyNow: Boolean,
    val fromWishlist: Boolean,
    val fromTrackOrder: Boolean,
    val dealId: Int,
) : NavArgs {
    companion object {
        /**
         * Missing keys fall back to defaults: email becomes empty, each flag is false, and dealId
         * is -1.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CreateAccountArgs(
            bundle.getString("email").orEmpty(),
            bundle.getBoolean("fromCart"),
            bundle.getBoolean("fromBuyNow"),
            bundle.getBoolean("fromWishlist"),
            bundle.getBoolean("fromTrackOrder"),
            bundle.getInt("dealId", -1),
        )
    }
}
