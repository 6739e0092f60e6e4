/*
 * Navigation event whose defaults report CartScreen under the CART navigation type; either field
 * can be overridden.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

data class CartScreenNavigationEvent(
    override val navigationType: NavigationType = NavigationType.CART,
    override val screenName: String = "CartScreen",
) : NavigationEvent
