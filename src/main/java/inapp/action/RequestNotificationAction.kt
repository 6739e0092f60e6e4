/*
 * An Action subclass that keeps its request count private, so here only toString exposes it.
 */
package inapp.action

import com.moengage.inapp.model.enums.ActionType

class RequestNotificationAction(
    action: ActionType,
    requestCount: Int
) : Action(action) {

    private val requestCount: Int = requestCount

    override fun toString(): String {
        return "RequestNotificationAction(requestCount=$requestCount)"
    }
}
