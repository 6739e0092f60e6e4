/*
 * Builds navigation directions for the argument-free action identified by R.id.action.
 */
package com.zaldedex.mydeal.features.search.sub

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R

class SearchNavigation {

    companion object {
        fun action(): NavDirections = ActionOnlyNavDirections(R.id.action)
    }

}
