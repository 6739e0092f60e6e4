/*
 * An internal slot record identified by an instance GUID and a token, with an optional offer and
 * layout variant, where equals, hashCode and toString cover all four properties.
 */
package ui.model

internal class SlotModel(
    val instanceGuid: String,
    val token: String,
    val offer: OfferModel?,
    val layoutVariant: LayoutVariant?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotModel) return false

        if (instanceGuid != other.instanceGuid) return false
        if (token != other.token) return false
        if (offer != other.offer) return false

        return layoutVariant == other.layoutVariant
    }

    override fun hashCode(): Int {
        var result = instanceGuid.hashCode()
        result = 31 * result + token.hashCode()
        // A null offer or layout variant adds 0, so a slot lacking both hashes from its GUID and
        // token alone.
        result = 31 * result + (offer?.hashCode() ?: 0)

        return 31 * result + (layoutVariant?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "SlotModel(instanceGuid=$instanceGuid, " +
            "token=$token, " +
            "offer=$offer, " +
            "layoutVariant=$layoutVariant)"
    }
}
