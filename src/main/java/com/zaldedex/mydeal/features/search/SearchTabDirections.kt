/*
 * Builds the navigation actions that the search tab uses. Each factory wraps its one nullable
 * string in a private action type, and that type creates a new arguments Bundle on every read,
 * storing the string under a fixed key.
 */
package com.zaldedex.mydeal.features.search

import androidx.navigation.NavDirections
import android.os.Bundle
import com.zaldedex.mydeal.R

class SearchTabDirections {
    companion object {
        /**
         * With no argument, productSearch is null, and the null is still put into the Bundle under
         * "productSearch".
         */
        fun actionToSearchFragment(productSearch: String? = null): NavDirections = ActionToSearchFragment(productSearch)

        fun actionToSoltaVel(soltaVel: String?): NavDirections = ActionToSoltaVel(soltaVel)
    }

    private data class ActionToSearchFragment(
        val productSearch: String? = null,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_searchFragment


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("productSearch", this.productSearch)
            return result
        }
    }

    private data class ActionToSoltaVel(
        val soltaVel: String?,
    ) : NavDirections {
        override val actionId: Int = R.id.action_to_soltaVel


        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("soltaVel", this.soltaVel)
            return result
        }
    }
}
