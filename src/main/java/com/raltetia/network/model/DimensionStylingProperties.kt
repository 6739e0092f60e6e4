/*
 * Holds optional sizing and Z-rotation settings as a serializable value; every property defaults
 * to null, so keys absent from the input decode as null. Equality, hashing and the string form all
 * cover the same seven properties, so two instances with matching values behave as one key in sets
 * and maps.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class DimensionStylingProperties(
    public val minWidth: Float? = null,
    public val maxWidth: Float? = null,
    public val width: DimensionWidthValue? = null,
    public val minHeight: Float? = null,
    public val maxHeight: Float? = null,
    public val height: DimensionHeightValue? = null,
    public val rotateZ: Float? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DimensionStylingProperties) return false
        if (minWidth != other.minWidth) return false
        if (maxWidth != other.maxWidth) return false
        if (width != other.width) return false
        if (minHeight != other.minHeight) return false
        if (maxHeight != other.maxHeight) return false
        if (height != other.height) return false
        if (rotateZ != other.rotateZ) return false

        return true
    }

    /**
     * Each property adds its hash after the running total is multiplied by 31, and a null property
     * adds 0; this keeps equal instances' hashes equal.
     */
    override fun hashCode(): Int {
        var result = minWidth?.hashCode() ?: 0
        result = 31 * result + (maxWidth?.hashCode() ?: 0)
        result = 31 * result + (width?.hashCode() ?: 0)
        result = 31 * result + (minHeight?.hashCode() ?: 0)
        result = 31 * result + (maxHeight?.hashCode() ?: 0)
        result = 31 * result + (height?.hashCode() ?: 0)
        result = 31 * result + (rotateZ?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DimensionStylingProperties(minWidth=$minWidth, maxWidth=$maxWidth, width=$width, minHeight=$minHeight, maxHeight=$maxHeight, height=$height, rotateZ=$rotateZ)"
    }
}
