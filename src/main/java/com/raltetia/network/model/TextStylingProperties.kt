/*
 * Describes optional text styling as a serializable value type whose twelve properties all default
 * to null, so an absent property means no value was given. Hand-written equals, hashCode and
 * toString give it value semantics: equals and hashCode read the same twelve properties, so equal
 * instances get equal hash codes.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Because each constructor parameter has a default, the kotlinx serializer treats every property
 * as optional when decoding.
 */
@Serializable
class TextStylingProperties(
    val textColor: ThemeColor? = null,
    val fontSize: Float? = null,
    val fontFamily: String? = null,
    val fontWeight: FontWeight? = null,
    val lineHeight: Float? = null,
    val horizontalTextAlign: FontJustification? = null,
    val baselineTextAlign: FontBaselineAlignment? = null,
    val fontStyle: FontStyle? = null,
    val textTransform: TextTransform? = null,
    val letterSpacing: Float? = null,
    val textDecoration: TextDecoration? = null,
    val lineLimit: Int? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The is check also rejects null; the class is final, so only instances of exactly this
        // type pass.
        if (other !is TextStylingProperties) return false
        // Null matches only null, so two instances with no properties set are equal.
        return textColor == other.textColor
            && fontSize == other.fontSize
            && fontFamily == other.fontFamily
            && fontWeight == other.fontWeight
            && lineHeight == other.lineHeight
            && horizontalTextAlign == other.horizontalTextAlign
            && baselineTextAlign == other.baselineTextAlign
            && fontStyle == other.fontStyle
            && textTransform == other.textTransform
            && letterSpacing == other.letterSpacing
            && textDecoration == other.textDecoration
            && lineLimit == other.lineLimit
    }

    override fun hashCode(): Int {
        // Null properties contribute 0; for example, with only lineLimit = 2 set, every step stays
        // 0 until the last one yields 2.
        var result = textColor.hashCode()
        result = 31 * result + fontSize.hashCode()
        result = 31 * result + fontFamily.hashCode()
        result = 31 * result + fontWeight.hashCode()
        result = 31 * result + lineHeight.hashCode()
        result = 31 * result + horizontalTextAlign.hashCode()
        result = 31 * result + baselineTextAlign.hashCode()
        result = 31 * result + fontStyle.hashCode()
        result = 31 * result + textTransform.hashCode()
        result = 31 * result + letterSpacing.hashCode()
        result = 31 * result + textDecoration.hashCode()
        result = 31 * result + lineLimit.hashCode()
        return result
    }

    /**
     * Lists all twelve properties in declaration order, printing unset ones as null.
     */
    override fun toString(): String =
        "TextStylingProperties(textColor=$textColor, fontSize=$fontSize, fontFamily=$fontFamily, " +
            "fontWeight=$fontWeight, lineHeight=$lineHeight, horizontalTextAlign=$horizontalTextAlign, " +
            "baselineTextAlign=$baselineTextAlign, fontStyle=$fontStyle, textTransform=$textTransform, " +
            "letterSpacing=$letterSpacing, textDecoration=$textDecoration, lineLimit=$lineLimit)"
}
