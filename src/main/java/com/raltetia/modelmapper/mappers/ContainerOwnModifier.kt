package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/** Maps each state of a toggle button style block to its container styling. */
internal object ContainerOwnModifier : (BasicStateStylingBlock<ToggleButtonStateTriggerStyle>) -> BasicStateStylingBlock<ContainerStylingProperties> {

    override fun invoke(ownStyle: BasicStateStylingBlock<ToggleButtonStateTriggerStyle>): BasicStateStylingBlock<ContainerStylingProperties> {
        // ContainerStyleSelector yields null for states without container styling, yet the result
        // type is non-null; ValueMapper.map decides their outcome.
        return ValueMapper.map(ownStyle, ContainerStyleSelector)
    }
}
