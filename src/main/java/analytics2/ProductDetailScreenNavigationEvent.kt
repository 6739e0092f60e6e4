/*
 * Navigation event whose defaults report ProductDetailsScreen under the PRODUCT navigation type;
 * either field can be overridden.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

data class ProductDetailScreenNavigationEvent(
    override val navigationType: NavigationType = NavigationType.PRODUCT,
    override val screenName: String = "ProductDetailsScreen"
) : NavigationEvent
