package app.event

import com.raltetia.modelmapper.uimodel.OpenLinks

/**
 * What a rendered layout reports to its host; layoutId names the plugin's layout.
 */
sealed class LayoutEvent {
    abstract val layoutId: String

    data class LayoutReady(override val layoutId: String) : LayoutEvent()
    data class LayoutInteractive(override val layoutId: String) : LayoutEvent()
    data class OfferEngagement(override val layoutId: String) : LayoutEvent()
    data class PositiveEngagement(override val layoutId: String) : LayoutEvent()
    data class LayoutClosed(override val layoutId: String) : LayoutEvent()
    data class LayoutCompleted(override val layoutId: String) : LayoutEvent()
    data class LayoutFailure(override val layoutId: String = "") : LayoutEvent()

    /** The host opens [url] and answers with [onSuccess] or [onFailure], each given [id]. */
    internal class OpenUrl(
        val url: String,
        val id: String,
        override val layoutId: String,
        val type: OpenLinks,
        val onSuccess: (id: String) -> Unit = {},
        val onFailure: (id: String, Throwable) -> Unit = { _, _ -> },
    ) : LayoutEvent()
}
