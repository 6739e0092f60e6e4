/*
 * Base type for inbox actions that stores the action's ActionType privately.
 */
package actions

import com.moengage.inbox.core.model.enums.ActionType

open class BaseAction(private val actionType: ActionType)
