package com.zaldedex.mydeal.utils

import androidx.lifecycle.Observer

/**
 * An [Observer] which is used for events that are wrapped by an [Event] and
 * ensures that each event is only handled once when being observed.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    /**
     * Null events and already-handled events are skipped, so an event seen again by a new observer
     * runs the callback at most once.
     */
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
