/*
 * Turns a BasicStateStylingBlock of RichTextStyle into one of FlexChildStylingProperties by
 * passing it to ValueMapper.map with RichTextFlexChildStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.RichTextStyle

internal object RichTextFlexChildModifier : (BasicStateStylingBlock<RichTextStyle>) -> BasicStateStylingBlock<FlexChildStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<RichTextStyle>): BasicStateStylingBlock<FlexChildStylingProperties> =
        ValueMapper.map(ownStyle, RichTextFlexChildStyle)
}
