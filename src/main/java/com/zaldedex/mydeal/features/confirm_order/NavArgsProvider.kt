/*
 * Supplies the fragment's arguments Bundle each time it is invoked.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        // Null arguments raise IllegalStateException naming the fragment.
        return fragment.arguments
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
    }
}
