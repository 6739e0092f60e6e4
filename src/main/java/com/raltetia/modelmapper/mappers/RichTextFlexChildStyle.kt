/*
 * Selects the flexChild part of a RichTextStyle, or null when absent, for
 * RichTextFlexChildModifier to hand to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.RichTextStyle

internal object RichTextFlexChildStyle : (RichTextStyle) -> FlexChildStylingProperties? {
    override fun invoke(style: RichTextStyle): FlexChildStylingProperties? = style.flexChild
}
