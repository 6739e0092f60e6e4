/*
 * Builds Navigation component NavDirections for the profile screen's destinations; three actions
 * carry no arguments, while the my-purchases action carries an isFromDeeplink flag.
 */
package app.profile2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class ProfileDirections {
    companion object {
        fun actionToOrders(): NavDirections = ActionOnlyNavDirections(R.id.action_to_orders)
        fun actionToWishlist(): NavDirections = ActionOnlyNavDirections(R.id.action_to_wishlist)
        fun actionToReviews(): NavDirections = ActionOnlyNavDirections(R.id.action_to_reviews)
        fun actionToMyPurchases(isFromDeeplink: Boolean = false): NavDirections =
            ActionToMyPurchases(isFromDeeplink)
    }

    private data class ActionToMyPurchases(val isFromDeeplink: Boolean = false) : NavDirections {
        override val actionId: Int = R.id.action_to_my_purchases

        /**
         * A fresh Bundle is built on every read, holding isFromDeeplink under that key, which the
         * destination must read by the same name.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isFromDeeplink", isFromDeeplink)
            }
    }
}
