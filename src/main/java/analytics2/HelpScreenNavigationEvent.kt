/*
 * Singleton navigation event reporting the HelpScreen name under the HELP navigation type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

object HelpScreenNavigationEvent : NavigationEvent {
    override val navigationType: NavigationType get() = NavigationType.HELP
    override val screenName: String get() = "HelpScreen"
}
