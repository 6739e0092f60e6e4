/*
 * Carries padding, margin and offset as optional strings, each null unless present in serialized
 * input, with equals, hashCode and toString written by hand over those three fields.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class SpacingStylingProperties(
    public val padding: String? = null,
    public val margin: String? = null,
    public val offset: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SpacingStylingProperties) return false

        if (padding != other.padding) return false
        if (margin != other.margin) return false
        if (offset != other.offset) return false

        return true
    }

    override fun hashCode(): Int {
        // With all three null the hash is 0, and field order matters because each step multiplies
        // the running result by 31.
        var result = padding?.hashCode() ?: 0
        result = 31 * result + (margin?.hashCode() ?: 0)
        result = 31 * result + (offset?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SpacingStylingProperties(padding=$padding, margin=$margin, offset=$offset)"
}
