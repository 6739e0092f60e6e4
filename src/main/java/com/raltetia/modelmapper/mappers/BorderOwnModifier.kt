package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ToggleButtonStateTriggerStyle

/** Maps each state of a toggle button style block to its border styling. */
internal object BorderOwnModifier : (BasicStateStylingBlock<ToggleButtonStateTriggerStyle>) -> BasicStateStylingBlock<BorderStylingProperties> {

    override fun invoke(ownStyle: BasicStateStylingBlock<ToggleButtonStateTriggerStyle>): BasicStateStylingBlock<BorderStylingProperties> {
        // BorderStyleSelector yields null for states without a border, yet the result type is
        // non-null; ValueMapper.map decides how those states end up.
        return ValueMapper.map(ownStyle, BorderStyleSelector)
    }
}
