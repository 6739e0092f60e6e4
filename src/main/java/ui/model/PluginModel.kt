/*
 * An internal plugin description with hand-written value semantics: equals compares all nine
 * properties, hashCode folds the same nine in the same order, and toString prints each one, so two
 * plugins built from equal data compare equal.
 */
package ui.model

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.ImmutableList
internal class PluginModel(
    val id: String,
    val name: String,
    val targetElementSelector: String,
    val instanceGuid: String,
    val token: String,
    val outerLayoutSchema: ComponentModels?,
    val slots: ImmutableList<SlotModel>,
    val breakpoint: ImmutableMap<String, Int>,
    val settings: PluginSettings
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginModel) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (targetElementSelector != other.targetElementSelector) return false
        if (instanceGuid != other.instanceGuid) return false
        if (token != other.token) return false
        // The schema is nullable: two nulls count as equal, while a null and a non-null do not.
        if (outerLayoutSchema != other.outerLayoutSchema) return false
        // slots and breakpoint compare by content, through the list and map equality of the
        // immutable collections.
        if (slots != other.slots) return false
        if (breakpoint != other.breakpoint) return false

        return settings == other.settings
    }

    /**
     * Hashes only fields that equals also compares, which keeps equal plugins at equal hashes; a
     * field hashed here but not compared in equals would break that rule.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + targetElementSelector.hashCode()
        result = 31 * result + instanceGuid.hashCode()
        result = 31 * result + token.hashCode()
        result = 31 * result + (outerLayoutSchema?.hashCode() ?: 0)
        result = 31 * result + slots.hashCode()
        result = 31 * result + breakpoint.hashCode()

        return 31 * result + settings.hashCode()
    }

    override fun toString(): String {
        return "PluginModel(id=$id, name=$name, " +
            "targetElementSelector=$targetElementSelector, " +
            "instanceGuid=$instanceGuid, " +
            "token=$token, " +
            "outerLayoutSchema=$outerLayoutSchema, " +
            "slots=$slots, " +
            "breakpoint=$breakpoint, " +
            "settings=$settings)"
    }
}
