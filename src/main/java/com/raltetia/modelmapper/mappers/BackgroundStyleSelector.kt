package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/**
 * Returns the toggle's background group as stored, which is null when that field is null.
 */
internal object BackgroundStyleSelector : (ToggleButtonStateTriggerStyle) -> BackgroundStylingProperties? {
    override fun invoke(style: ToggleButtonStateTriggerStyle): BackgroundStylingProperties? = style.background
}
