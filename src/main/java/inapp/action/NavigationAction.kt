/*
 * An Action subclass that holds a navigation type, a target URL and optional key-value pairs, each
 * exposed to Java as a plain field through JvmField.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType
import com.moengage.inapp.model.enums.NavigationType

class NavigationAction(
    action: ActionType,
    navigationType: NavigationType,
    navigationUrl: String,
    keyValuePairs: Map<String, Any?>?
) : Action(action) {

    @JvmField
    val navigationType: NavigationType = navigationType
    @JvmField
    val navigationUrl: String = navigationUrl
    @JvmField
    val keyValuePairs: Map<String, Any?>? = keyValuePairs

    /**
     * The action type passed to the parent is left out of this string.
     */
    override fun toString(): String {
        return "NavigationAction(navigationType=$navigationType, navigationUrl='$navigationUrl', " +
            "keyValuePairs=$keyValuePairs)"
    }
}
