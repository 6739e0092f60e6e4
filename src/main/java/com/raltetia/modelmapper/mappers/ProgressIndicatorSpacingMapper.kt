/*
 * Turns a state styling block of indicator styles into one holding only their spacing properties,
 * usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.SpacingStylingProperties

internal object ProgressIndicatorSpacingMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<SpacingStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorSpacingSelector as
     * the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<SpacingStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorSpacingSelector)
}
