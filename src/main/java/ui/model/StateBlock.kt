package ui.model

data class StateBlock<T>(
    val default: T,
    val pressed: T? = null
) {
    /**
     * This replaces the data class text and prints defaultValue under the label "default".
     */
    override fun toString(): String {
        return "StateBlock(default = $default, pressed=$pressed)"
    }
}
