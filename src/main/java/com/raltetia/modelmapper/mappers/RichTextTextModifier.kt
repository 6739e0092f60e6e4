/*
 * Turns a BasicStateStylingBlock of RichTextStyle into one of TextStylingProperties by passing it
 * to ValueMapper.map with RichTextTextStyle picking the text of each style.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.RichTextStyle
import com.raltetia.network.model.TextStylingProperties

internal object RichTextTextModifier : (BasicStateStylingBlock<RichTextStyle>) -> BasicStateStylingBlock<TextStylingProperties> {
    override fun invoke(ownStyle: BasicStateStylingBlock<RichTextStyle>): BasicStateStylingBlock<TextStylingProperties> =
        ValueMapper.map(ownStyle, RichTextTextStyle)
}
