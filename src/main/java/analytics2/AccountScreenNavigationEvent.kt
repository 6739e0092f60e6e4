/*
 * Navigation event whose defaults report AccountScreen under ACCOUNT; callers may override either
 * field.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

data class AccountScreenNavigationEvent(
    override val navigationType: NavigationType = NavigationType.ACCOUNT,
    override val screenName: String = "AccountScreen"
) : NavigationEvent
