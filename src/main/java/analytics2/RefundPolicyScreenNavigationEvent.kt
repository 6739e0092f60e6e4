/*
 * Singleton navigation event reporting the RefundPolicyScreen name under the HELP navigation type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

object RefundPolicyScreenNavigationEvent : NavigationEvent {
    override val navigationType: NavigationType get() = NavigationType.HELP
    override val screenName: String get() = "RefundPolicyScreen"
}
