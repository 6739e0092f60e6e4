package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/** Maps each state of a toggle button style block to its background styling. */
internal object BackgroundOwnModifier : (BasicStateStylingBlock<ToggleButtonStateTriggerStyle>) -> BasicStateStylingBlock<BackgroundStylingProperties> {

    override fun invoke(ownStyle: BasicStateStylingBlock<ToggleButtonStateTriggerStyle>): BasicStateStylingBlock<BackgroundStylingProperties> {
        // Only the background part of each state is carried over; BorderOwnModifier and
        // ContainerOwnModifier pull out border and container styling separately.
        return ValueMapper.map(ownStyle, BackgroundStyleSelector)
    }
}
