/*
 * Turns a state styling block of indicator styles into one holding only their container
 * properties, via the modifier container selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object ProgressIndicatorModifierContainerMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<ContainerStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and
     * IndicatorModifierContainerSelector, which reads the same container field.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<ContainerStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorModifierContainerSelector)
}
