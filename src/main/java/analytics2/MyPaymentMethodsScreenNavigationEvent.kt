/*
 * Singleton navigation event reporting the MyPaymentMethodsScreen name under the APP navigation
 * type.
 */
package analytics2

import com.forter.mobile.fortersdk.models.NavigationType

object MyPaymentMethodsScreenNavigationEvent : NavigationEvent {
    override val navigationType: NavigationType get() = NavigationType.APP
    override val screenName: String get() = "MyPaymentMethodsScreen"
}
