/*
 * Holds a single process-wide, mutable list of Event objects shared by all callers.
 */
package app.push

import com.moengage.core.internal.model.Event

object PendingEvents {
    val events = mutableListOf<Event>()
}
