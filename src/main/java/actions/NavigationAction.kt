/*
 * Navigation action that carries where to navigate and extra key-value data, and passes its
 * ActionType to BaseAction.
 */
package actions

import com.moengage.inbox.core.model.enums.ActionType
import com.moengage.inbox.core.model.enums.NavigationType

class NavigationAction(
    val actionType: ActionType,
    private val navigationType: NavigationType,
    private val value: String,
    private val kvPair: Map<String, Any>,
) : BaseAction(actionType) {

    /**
     * Wraps value in single quotes so empty or space-padded strings stay visible in logs.
     */
    override fun toString(): String = "NavigationAction(actionType=$actionType, navigationType=$navigationType, value='$value', kvPair=$kvPair)"
}
