/*
 * Pairs a page instance GUID with a token, and equals and hashCode use both fields, so two
 * instances holding the same pair act as one map or set key.
 */
package ui.model

class PlacementContextModel(
    val pageInstanceGuid: String,
    val token: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlacementContextModel) return false

        if (pageInstanceGuid != other.pageInstanceGuid) return false
        if (token != other.token) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pageInstanceGuid.hashCode()
        result = 31 * result + token.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlacementContextModel(pageInstanceGuid=$pageInstanceGuid, token=$token)"
    }

}
