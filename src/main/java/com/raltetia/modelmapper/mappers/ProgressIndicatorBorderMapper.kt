/*
 * Turns a state styling block of indicator styles into one holding only their border properties,
 * usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.IndicatorStyles

internal object ProgressIndicatorBorderMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<BorderStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorBorderSelector as
     * the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<BorderStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorBorderSelector)
}
