/*
 * Serializable model holding one optional icon string; equality, hashing and printing all depend
 * on that field alone.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
class SlideStateTriggerThumb(
    private val icon: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideStateTriggerThumb) return false

        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // A null icon hashes to 0, so two instances without an icon are equal and hash alike.
        return icon?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SlideStateTriggerThumb(" +
                "icon=$icon" +
                ")"
    }
}
