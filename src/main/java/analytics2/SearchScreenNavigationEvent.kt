/*
 * Navigation event whose type and screen name default to SEARCH and "SearchScreen".
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

data class SearchScreenNavigationEvent(
    override val navigationType: NavigationType = NavigationType.SEARCH,
    override val screenName: String = "SearchScreen",
) : NavigationEvent
