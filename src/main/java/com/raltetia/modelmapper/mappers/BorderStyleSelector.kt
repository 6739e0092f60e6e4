package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/** Picks the border styling out of a toggle button style. */
internal object BorderStyleSelector : (ToggleButtonStateTriggerStyle) -> BorderStylingProperties? {

    /**
     * Returns null when the style sets no border, so callers must allow for absence.
     */
    override fun invoke(style: ToggleButtonStateTriggerStyle): BorderStylingProperties? {
        return style.border
    }
}
