// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.model.actions

import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType

open class Action(val actionType: ActionType)

class NavigationAction(
    actionType: ActionType,
    val navigationType: NavigationType,
    val value: String,
    val kvPairs: Map<String, Any>
) : Action(actionType)
