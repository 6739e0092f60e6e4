/*
 * This adapter routes each legacy callback event to the wrapped Rokt.RoktCallback, to the view's
 * event listeners, or to both. Load and unload events reach only the callback. Engagement and
 * placement events reach only the listeners. The loading-indicator events reach both. Listeners
 * are looked up by viewName on every event, so a listener registered after construction still
 * receives later events.
 */
package com.raltetia.roktsdk

/**
 * Adapts a Rokt.RoktCallback to the RoktLegacy.RoktLegacyCallback interface and forwards
 * each legacy event to the event listeners registered for the view.
 */
internal class LegacyCallbackAdapter(
    private val callback: Rokt.RoktCallback,
    private val implementation: RoktInternalImplementation,
    private val viewName: String,
) : RoktLegacy.RoktLegacyCallback {
    /**
     * No RoktEvent is emitted for load, so listeners never see it.
     */
    override fun onLoad() = callback.onLoad()

    /**
     * The reason is converted through its enum name, so Rokt.UnloadReasons.from must accept each
     * legacy name.
     */
    override fun onUnload(reason: RoktLegacy.UnloadReasons) =
        callback.onUnload(Rokt.UnloadReasons.from(reason.name))

    /**
     * The callback is notified first and each listener afterwards.
     */
    override fun onShouldShowLoadingIndicator() {
        callback.onShouldShowLoadingIndicator()
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.ShowLoadingIndicator)
        }
    }

    override fun onShouldHideLoadingIndicator() {
        callback.onShouldHideLoadingIndicator()
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.HideLoadingIndicator)
        }
    }

    override fun onOfferEngagement(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.OfferEngagement(id))
        }
    }

    override fun onPositiveEngagement(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PositiveEngagement(id))
        }
    }

    /**
     * A new LegacyEventHandlerWrapper is created for each listener, and all of them wrap the same
     * legacy handler.
     */
    override fun onFirstPositiveEngagement(
        id: String,
        roktEventHandler: RoktLegacy.RoktLegacyEventHandler,
    ) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(
                RoktEvent.FirstPositiveEngagement(
                    id,
                    LegacyEventHandlerWrapper(roktEventHandler),
                ),
            )
        }
    }

    override fun onPlacementInteractive(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementInteractive(id))
        }
    }

    override fun onPlacementReady(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementReady(id))
        }
    }

    override fun onPlacementCompleted(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementCompleted(id))
        }
    }

    /**
     * The id is nullable and is forwarded unchanged, so listeners may receive a PlacementFailure
     * without an id.
     */
    override fun onPlacementFailure(id: String?) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementFailure(id))
        }
    }

    override fun onPlacementClosed(id: String) {
        implementation.applicationStateRepository.getAllEventListener(viewName).forEach {
            it.onEvent(RoktEvent.PlacementClosed(id))
        }
    }
}
