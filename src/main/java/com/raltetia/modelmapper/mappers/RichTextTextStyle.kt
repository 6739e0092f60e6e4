/*
 * Selects the text part of a RichTextStyle, or null when absent, for RichTextTextModifier to hand
 * to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.RichTextStyle
import com.raltetia.network.model.TextStylingProperties

internal object RichTextTextStyle : (RichTextStyle) -> TextStylingProperties? {
    override fun invoke(style: RichTextStyle): TextStylingProperties? = style.text
}
