/*
 * Converts an inline text style into standalone text styling properties by copying fields from its
 * text section. This lets ValueMapper and the shared text conversion in TextStyleMapper treat
 * inline styles like ordinary text styles.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.InLineTextStyle
import com.raltetia.network.model.TextStylingProperties

// Inline styles carry no line height, horizontal alignment or line limit; those keep their defaults.
internal object TextStylingPropertiesSelector : (InLineTextStyle) -> TextStylingProperties {
    /**
     * Each copied value is taken from inlineStyle.text unchanged, so any unset field stays unset.
     */
    override operator fun invoke(inlineStyle: InLineTextStyle): TextStylingProperties = TextStylingProperties(
        textColor = inlineStyle.text.textColor,
        fontSize = inlineStyle.text.fontSize,
        fontFamily = inlineStyle.text.fontFamily,
        fontWeight = inlineStyle.text.fontWeight,
        baselineTextAlign = inlineStyle.text.baselineTextAlign,
        fontStyle = inlineStyle.text.fontStyle,
        textTransform = inlineStyle.text.textTransform,
        letterSpacing = inlineStyle.text.letterSpacing,
        textDecoration = inlineStyle.text.textDecoration
    )
}
