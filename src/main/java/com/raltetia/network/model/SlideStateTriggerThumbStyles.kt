/*
 * Groups six optional styling property objects into one serializable model. Each field defaults to
 * null, so decoded input may leave any of them out. Equality compares the fields one by one and
 * returns false at the first mismatch. Hashing combines the same fields, so equal instances get
 * equal hashes.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
class SlideStateTriggerThumbStyles(
    private val text: TextStylingProperties? = null,
    private val background: BackgroundStylingProperties? = null,
    private val border: BorderStylingProperties? = null,
    private val dimension: DimensionStylingProperties? = null,
    private val flexChild: FlexChildStylingProperties? = null,
    private val spacing: SpacingStylingProperties? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideStateTriggerThumbStyles) return false

        if (text != other.text) return false
        if (background != other.background) return false
        if (border != other.border) return false
        if (dimension != other.dimension) return false
        if (flexChild != other.flexChild) return false
        if (spacing != other.spacing) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from the text hash, or 0 when text is null, then multiplies the running value by
        // 31 before adding each later field's hash, so field order changes the result. For
        // example, if only background hashes to 5, the result is 5 after this line and 155 after
        // the next.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (background?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (dimension?.hashCode() ?: 0)
        result = 31 * result + (flexChild?.hashCode() ?: 0)
        result = 31 * result + (spacing?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SlideStateTriggerThumbStyles(" +
                "text=$text, " +
                "background=$background, " +
                "border=$border, " +
                "dimension=$dimension, " +
                "flexChild=$flexChild, " +
                "spacing=$spacing" +
                ")"
    }
}
