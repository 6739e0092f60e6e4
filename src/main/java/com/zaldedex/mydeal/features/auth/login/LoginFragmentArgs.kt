/*
 * Turns the Bundle that LoginArguments.create fills back into typed fields, key for key.
 */
package com.zaldedex.mydeal.features.auth.login

import android.os.Bundle
import androidx.navigation.NavArgs

/** The login screen's arguments (see LoginArguments.create). */
data class LoginFragmentArgs(
    val email: String,
    val authType: String,
    val openCheckout: Boolean,
    val openHome: Boolean,
    val openDealDetails: Boolean,
    val dealId: Int,
) : NavArgs {
    companion object {
        /**
         * Missing strings become empty and missing flags false; dealId falls back to -1, matching
         * create's default when no deal is passed.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginFragmentArgs(
            bundle.getString("email").orEmpty(),
            bundle.getString("authType").orEmpty(),
            bundle.getBoolean("openCheckout"),
            bundle.getBoolean("openHome"),
            bundle.getBoolean("openDealDetails"),
            bundle.getInt("dealId", -1),
        )
    }
}
