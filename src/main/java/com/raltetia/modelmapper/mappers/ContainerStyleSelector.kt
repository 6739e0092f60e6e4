package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/** Picks the container styling out of a toggle button style. */
internal object ContainerStyleSelector : (ToggleButtonStateTriggerStyle) -> ContainerStylingProperties? {

    /**
     * Returns null when the style sets no container styling, so callers must allow for absence.
     */
    override fun invoke(style: ToggleButtonStateTriggerStyle): ContainerStylingProperties? {
        return style.container
    }
}
