package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.InLineTextStyle
import com.raltetia.network.model.TextStylingProperties

// Inline styles carry no line height, horizontal alignment or line limit; those keep their defaults.
internal object TextStylingPropertiesSelector : (InLineTextStyle) -> TextStylingProperties {
    /**
     * Copies only the nested text values, unchanged. Anything else on the inline style is dropped,
     * and nothing is converted to Compose types here.
     */
    override operator fun invoke(it: InLineTextStyle): TextStylingProperties = TextStylingProperties(
        textColor = it.text.textColor,
        fontSize = it.text.fontSize,
        fontFamily = it.text.fontFamily,
        fontWeight = it.text.fontWeight,
        baselineTextAlign = it.text.baselineTextAlign,
        fontStyle = it.text.fontStyle,
        textTransform = it.text.textTransform,
        letterSpacing = it.text.letterSpacing,
        textDecoration = it.text.textDecoration
    )
}
