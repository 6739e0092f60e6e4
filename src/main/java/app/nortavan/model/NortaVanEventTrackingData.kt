/*
 * Tracking record for one event name; attributes default to a default-constructed
 * TestInAppAttributes, and currentState can be reassigned after construction.
 */
package app.nortavan.model

import com.moengage.inapp.internal.model.testinapp.TestInAppAttributes

internal data class NortaVanEventTrackingData(
    val eventName: String,
    val nortaVanAttributes: TestInAppAttributes = TestInAppAttributes(),
    var currentState: CurrentState
)
