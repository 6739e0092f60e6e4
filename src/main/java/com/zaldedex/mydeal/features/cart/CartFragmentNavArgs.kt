/*
 * Gives the fragment's arguments Bundle to callers that need it non-null.
 */
package com.zaldedex.mydeal.features.cart

import android.os.Bundle
import androidx.fragment.app.Fragment

class CartFragmentNavArgs(
    private val fragment: Fragment
) : Function0<Bundle> {
    override fun invoke(): Bundle {
        val arguments = fragment.arguments
        // A fragment created without arguments throws here instead of returning null.
        if (arguments == null) {
            throw IllegalStateException("Fragment " + fragment + " has null arguments")
        }
        return arguments
    }
}
