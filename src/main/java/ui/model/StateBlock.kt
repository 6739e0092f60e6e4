/*
 * Default value plus an optional pressed value; toString prints defaultValue as default.
 */
package ui.model

data class StateBlock<T>(
    val defaultValue: T,
    val pressed: T? = null
) {
    override fun toString(): String {
        return "StateBlock(default=$defaultValue, pressed=$pressed)"
    }
}
