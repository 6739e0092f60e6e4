/*
 * Sends a block of link TextStylingProperties through ValueMapper.map with TextStylingIdentity as
 * the selector, which returns each value as given, so selection itself changes no property.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.TextStylingProperties

internal object RichTextLinkStyleModifier : (BasicStateStylingBlock<TextStylingProperties>) -> BasicStateStylingBlock<TextStylingProperties> {
    override fun invoke(linkStyle: BasicStateStylingBlock<TextStylingProperties>): BasicStateStylingBlock<TextStylingProperties> =
        ValueMapper.map(linkStyle, TextStylingIdentity)
}
