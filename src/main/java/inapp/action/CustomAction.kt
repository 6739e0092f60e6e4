/*
 * An Action subclass that carries an optional map of custom key-value pairs, exposed as a Java
 * field and printed by toString.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType

class CustomAction(
    action: ActionType,
    keyValuePairs: Map<String, Any?>?
) : Action(action) {

    @JvmField
    val keyValuePairs: Map<String, Any?>? = keyValuePairs

    override fun toString(): String {
        return "CustomAction(keyValuePairs=$keyValuePairs)"
    }
}
