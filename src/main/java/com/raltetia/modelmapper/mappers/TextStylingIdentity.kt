/*
 * Returns the given TextStylingProperties unchanged, null included, so RichTextLinkStyleModifier
 * can reuse ValueMapper.map without reshaping values.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.TextStylingProperties

internal object TextStylingIdentity : (TextStylingProperties?) -> TextStylingProperties? {
    override fun invoke(properties: TextStylingProperties?): TextStylingProperties? = properties
}
