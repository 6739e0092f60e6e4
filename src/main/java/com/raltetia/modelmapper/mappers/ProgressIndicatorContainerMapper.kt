/*
 * Turns a state styling block of indicator styles into one holding only their container
 * properties, usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object ProgressIndicatorContainerMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<ContainerStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorContainerSelector
     * as the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<ContainerStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorContainerSelector)
}
