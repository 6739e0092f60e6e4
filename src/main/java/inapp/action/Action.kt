/*
 * Base for in-app actions; it holds the MoEngage ActionType as a public Java field.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType

abstract class Action(
    actionType: ActionType
) {

    @JvmField
    val actionType: ActionType = actionType

    override fun toString(): String {
        return "Action(actionType=$actionType)"
    }
}
