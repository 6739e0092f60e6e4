/*
 * Turns a state styling block of static link styles into one holding only their flex child
 * properties, usable as a plain function.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.StaticLinkStyles

internal object StaticLinkFlexChildMapper : (BasicStateStylingBlock<StaticLinkStyles>) -> BasicStateStylingBlock<FlexChildStylingProperties> {
    /**
     * The result comes from ValueMapper.map, given the whole block and StaticLinkFlexChildSelector
     * as the field reader.
     */
    override fun invoke(ownStyle: BasicStateStylingBlock<StaticLinkStyles>): BasicStateStylingBlock<FlexChildStylingProperties> =
        ValueMapper.map(ownStyle, StaticLinkFlexChildSelector)
}
