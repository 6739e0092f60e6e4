/*
 * Turns a state styling block of indicator styles into one holding only their text properties,
 * usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.TextStylingProperties

internal object ProgressIndicatorTextMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<TextStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorTextSelector as
     * the field reader.
     */
    override fun invoke(
        indicatorStyles: BasicStateStylingBlock<IndicatorStyles>
    ): BasicStateStylingBlock<TextStylingProperties> =
        ValueMapper.map(indicatorStyles, IndicatorTextSelector)
}
