/*
 * Turns a state styling block of indicator styles into one holding only their dimension
 * properties, usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object ProgressIndicatorDimensionMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<DimensionStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorDimensionSelector
     * as the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<DimensionStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorDimensionSelector)
}
