package app.event

import com.raltetia.core.model.placement.SignalType
import com.raltetia.roktux.event.EventType

/**
 * Maps a [SignalType] to the corresponding [EventType].
 */
fun SignalType.toEventType(): EventType =
    when (this) {
        // No else branch, so a new SignalType won't compile until mapped here.
        SignalType.SignalResponse -> EventType.SignalResponse
        SignalType.SignalGatedResponse -> EventType.SignalGatedResponse
    }
