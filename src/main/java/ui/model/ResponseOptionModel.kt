/*
 * Wraps one ItemProperties value, and equality and hash defer entirely to it, so two options are
 * equal exactly when their properties are equal.
 */
package ui.model

import properties.ItemProperties

class ResponseOptionModel(
    val properties: ItemProperties
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResponseOptionModel) return false

        return properties == other.properties
    }

    override fun hashCode(): Int {
        return properties.hashCode()
    }

    override fun toString(): String {
        return "ResponseOptionModel(properties=$properties)"
    }


}
