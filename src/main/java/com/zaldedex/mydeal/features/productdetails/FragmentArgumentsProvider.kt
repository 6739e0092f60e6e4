/*
 * Supplies the fragment's arguments Bundle, failing fast with an IllegalStateException that names
 * the fragment when none were set.
 */
package com.zaldedex.mydeal.features.productdetails

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val arguments = fragment.getArguments()
            ?: throw IllegalStateException("Fragment " + fragment + " has null arguments")
        return arguments
    }
}
