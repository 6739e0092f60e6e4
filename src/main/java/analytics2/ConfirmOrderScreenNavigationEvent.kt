/*
 * Navigation event whose defaults report ConfirmOrderScreen under the CHECKOUT navigation type;
 * either field can be overridden.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

data class ConfirmOrderScreenNavigationEvent(
    override val navigationType: NavigationType = NavigationType.CHECKOUT,
    override val screenName: String = "ConfirmOrderScreen"
) : NavigationEvent
