/*
 * Selects the dimension part of a RichTextStyle, or null when absent, for
 * RichTextDimensionModifier to hand to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.RichTextStyle

internal object RichTextDimensionStyle : (RichTextStyle) -> DimensionStylingProperties? {
    override fun invoke(style: RichTextStyle): DimensionStylingProperties? = style.dimension
}
