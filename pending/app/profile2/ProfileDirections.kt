package app.profile2

import O1.a_2
import O1.o_2
import android.os.Bundle

class ProfileDirections {
    companion object {
        fun actionToOrders(): o_2 = a_2(R.id.action_to_orders)
        fun actionToWishlist(): o_2 = a_2(R.id.action_to_wishlist)
        fun actionToReviews(): o_2 = a_2(R.id.action_to_reviews)
        fun actionToMyPurchases(isFromDeeplink: Boolean = false): o_2 =
            ActionToMyPurchases(isFromDeeplink)
    }

    /**
     * This is the only action with an argument, so it supplies its own Bundle. The others wrap
     * just an action id.
     */
    private data class ActionToMyPurchases(val isFromDeeplink: Boolean = false) : o_2 {
        private val actionId: Int = R.id.action_to_my_purchases

        override fun a(): Int = actionId

        override fun b(): Bundle = Bundle().apply {
            putBoolean("isFromDeeplink", isFromDeeplink)
        }
    }
}
