/*
 * Turns a BasicStateStylingBlock of RichTextStyle into one of SpacingStylingProperties by passing
 * it to ValueMapper.map with RichTextSpacingStyle as the selector.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.RichTextStyle
import com.raltetia.network.model.SpacingStylingProperties

internal object RichTextSpacingModifier : (BasicStateStylingBlock<RichTextStyle>) -> BasicStateStylingBlock<SpacingStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<RichTextStyle>): BasicStateStylingBlock<SpacingStylingProperties> =
        ValueMapper.map(ownStyle, RichTextSpacingStyle)
}
