/*
 * Holds one font entry whose equality compares all five fields. The hash folds four fields with
 * the usual multiplier of 31 and adds the style's class name instead of the style's value.
 */
package app.font

import com.raltetia.core.model.init.FontItemStyleModel

data class FontItem(
    val fontName: String,
    val fontUrl: String,
    val fontStyle: FontItemStyleModel,
    val fontWeight: String,
    val fontPostScriptName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Demands the identical runtime class, so an object of any other type, or null, is never
        // equal.
        if (javaClass != other?.javaClass) return false

        other as FontItem

        if (fontName != other.fontName) return false
        if (fontUrl != other.fontUrl) return false
        if (fontStyle != other.fontStyle) return false
        if (fontWeight != other.fontWeight) return false
        if (fontPostScriptName != other.fontPostScriptName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 before adding, so field order changes the result.
        var result = fontName.hashCode()
        result = 31 * result + fontUrl.hashCode()
        result = 31 * result + fontWeight.hashCode()
        // A null PostScript name adds 0.
        result = 31 * result + (fontPostScriptName?.hashCode() ?: 0)
        // The style contributes the name of its class, not its value
        result = 31 * result + fontStyle.javaClass.toString().hashCode()
        return result
    }

    /**
     * The text is labelled FontItemModel, not FontItem.
     */
    override fun toString(): String =
        "FontItemModel(fontName=$fontName, fontUrl=$fontUrl, fontStyle=$fontStyle, fontWeight=$fontWeight, " +
            "fontPostScriptName=$fontPostScriptName)"
}
