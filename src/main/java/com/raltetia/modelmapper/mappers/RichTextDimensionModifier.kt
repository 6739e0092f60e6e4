/*
 * Turns a BasicStateStylingBlock of RichTextStyle into one of DimensionStylingProperties by
 * passing it to ValueMapper.map with RichTextDimensionStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.RichTextStyle

internal object RichTextDimensionModifier : (BasicStateStylingBlock<RichTextStyle>) -> BasicStateStylingBlock<DimensionStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<RichTextStyle>): BasicStateStylingBlock<DimensionStylingProperties> =
        ValueMapper.map(ownStyle, RichTextDimensionStyle)
}
