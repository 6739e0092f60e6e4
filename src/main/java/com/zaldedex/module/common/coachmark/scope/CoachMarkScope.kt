package com.zaldedex.module.common.coachmark.scope

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zaldedex.module.common.coachmark.model.OverlayClickEvent
import com.zaldedex.module.common.coachmark.model.TooltipConfig

/**
 * What screens inside a coach mark see: they register the views to highlight and show or hide the
 * overlay.
 */
interface CoachMarkScope {
    /** Whether the overlay draws a help icon in its top-start corner. */
    val showHelpIcon: Boolean

    /** Shows the registered tooltips, or hides them all. */
    fun show(visible: Boolean)

    /** Adds or replaces the tooltip of one highlighted view. */
    fun register(config: TooltipConfig)
}

/**
 * Tooltips are kept by key; the visible ones are those of the lowest page number still registered.
 * A tap on the overlay is turned into an [OverlayClickEvent] by [clickToEvent].
 */
class CoachMarkScopeImpl(
    private val clickToEvent: (TooltipConfig?) -> OverlayClickEvent,
    override val showHelpIcon: Boolean = false,
) : CoachMarkScope {
    private val tooltips = mutableStateMapOf<Any, TooltipConfig>()
    private var visible by mutableStateOf(false)
    private var page by mutableStateOf(0)

    override fun show(visible: Boolean) {
        this.visible = visible
    }

    override fun register(config: TooltipConfig) {
        tooltips[config.key] = config
    }

    /** The tooltips of the current page, or null while hidden or when none is registered. */
    fun getTooltips(): List<TooltipConfig>? {
        if (!visible) return null
        val current = tooltips.values.filter { (it.key as? Int ?: 0) >= page }
        val first = current.minOfOrNull { it.key as? Int ?: 0 } ?: return null
        return current.filter { (it.key as? Int ?: 0) == first }
    }

    fun onOverlayClicked() {
        val shown = getTooltips()
        when (clickToEvent(shown?.firstOrNull())) {
            OverlayClickEvent.DismissAll -> visible = false
            OverlayClickEvent.Next -> {
                page = (shown?.firstOrNull()?.key as? Int ?: page) + 1
                if (getTooltips() == null) visible = false
            }
        }
    }
}
