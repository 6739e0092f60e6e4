/*
 * Holds one radio choice with its index, title and selection flag, and gives it value equality
 * over all three fields through hand-written equals, hashCode and toString.
 */
package app.ui.models

class RadioOption(
    val index: Int,
    val displayTitle: String,
    val selected: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadioOption) return false

        if (index != other.index) return false
        if (displayTitle != other.displayTitle) return false
        if (selected != other.selected) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        result = 31 * result + displayTitle.hashCode()
        // The flag adds 1 or 0, so toggling selection changes the hash as well as equality.
        result = 31 * result + (if (selected) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RadioSelection(index=$index, displayTitle=$displayTitle, selected=$selected)"
    }
}
