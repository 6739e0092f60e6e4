/*
 * Turns a state styling block of indicator styles into one holding only their background
 * properties, usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.IndicatorStyles

internal object ProgressIndicatorBackgroundMapper : (BasicStateStylingBlock<IndicatorStyles>) -> BasicStateStylingBlock<BackgroundStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and IndicatorBackgroundSelector
     * as the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<IndicatorStyles>): BasicStateStylingBlock<BackgroundStylingProperties> =
        ValueMapper.map(ownStyle, IndicatorBackgroundSelector)
}
