package com.zaldedex.mydeal.features.search

import O1.o_2
import android.os.Bundle
import com.zaldedex.mydeal.R

/**
 * Each action pairs a fixed action id, returned by a(), with an argument bundle built by b().
 */
class SearchTabDirections {
    companion object {
        fun actionToSearchFragment(productSearch: String? = null): o_2 = ActionToSearchFragment(productSearch)

        fun actionToSoltaVel(soltaVel: String?): o_2 = ActionToSoltaVel(soltaVel)
    }

    private data class ActionToSearchFragment(
        val productSearch: String? = null,
    ) : o_2 {
        private val actionId: Int = R.id.action_to_searchFragment

        override fun a(): Int = actionId

        override fun b(): Bundle {
            val result = Bundle()
            // The key must match the destination's argument name. A null value is still stored
            // under it.
            result.putString("productSearch", this.productSearch)
            return result
        }
    }

    private data class ActionToSoltaVel(
        val soltaVel: String?,
    ) : o_2 {
        private val actionId: Int = R.id.action_to_soltaVel

        override fun a(): Int = actionId

        override fun b(): Bundle {
            val result = Bundle()
            result.putString("soltaVel", this.soltaVel)
            return result
        }
    }
}
