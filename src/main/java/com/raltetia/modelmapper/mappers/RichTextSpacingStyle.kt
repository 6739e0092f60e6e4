/*
 * Selects the spacing part of a RichTextStyle, or null when absent, for RichTextSpacingModifier to
 * hand to ValueMapper.map.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.RichTextStyle
import com.raltetia.network.model.SpacingStylingProperties

internal object RichTextSpacingStyle : (RichTextStyle) -> SpacingStylingProperties? {
    override fun invoke(style: RichTextStyle): SpacingStylingProperties? = style.spacing
}
