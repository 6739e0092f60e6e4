/*
 * Groups four optional style sets, each null when absent from serialized input, and gives the
 * class value semantics by hand: equals, hashCode and toString all cover the same four fields.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public class SlideStateTriggerTransitions(
    public val own: SlideStateTriggerOwnStyles? = null,
    public val thumb: SlideStateTriggerThumbStyles? = null,
    public val label: SlideStateTriggerLabelStyles? = null,
    public val fill: SlideStateTriggerFillStyles? = null,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideStateTriggerTransitions) return false

        if (own != other.own) return false
        if (thumb != other.thumb) return false
        if (label != other.label) return false
        if (fill != other.fill) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields count as 0, and each later field is folded in as 31 * result + hash, so
        // objects equal under equals get the same hash.
        var result = own?.hashCode() ?: 0
        result = 31 * result + (thumb?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (fill?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "SlideStateTriggerTransitions(own=$own, thumb=$thumb, label=$label, fill=$fill)"
}
