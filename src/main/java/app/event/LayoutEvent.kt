/*
 * Defines a closed set of layout events; because the interface is sealed, a when over it can cover
 * every case without an else branch.
 */
package app.event

import com.raltetia.modelmapper.uimodel.OpenLinks

sealed interface LayoutEvent {
    data class LayoutInteractive(val layoutId: String) : LayoutEvent
    data class LayoutReady(val layoutId: String) : LayoutEvent
    data class LayoutClosed(val layoutId: String) : LayoutEvent
    /**
     * The only event whose layout id is optional; it defaults to null.
     */
    data class LayoutFailure(val layoutId: String? = null) : LayoutEvent
    data class LayoutCompleted(val layoutId: String) : LayoutEvent
    data class PositiveEngagement(val layoutId: String) : LayoutEvent
    data class OfferEngagement(val layoutId: String) : LayoutEvent

    data class OpenUrl(
        val url: String,
        val id: String,
        val type: OpenLinks,
        val onSuccess: (String) -> Unit,
        val onFailure: (String, Throwable) -> Unit,
    ) : LayoutEvent
}
