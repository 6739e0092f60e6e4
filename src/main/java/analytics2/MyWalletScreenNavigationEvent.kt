/*
 * Singleton navigation event reporting the MyWalletScreen name under the APP navigation type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

object MyWalletScreenNavigationEvent : NavigationEvent {
    override val navigationType: NavigationType get() = NavigationType.APP
    override val screenName: String get() = "MyWalletScreen"
}
