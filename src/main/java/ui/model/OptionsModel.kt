/*
 * Carries one option flag: whether diagnostic events are used.
 */
package ui.model

data class OptionsModel(
    val useDiagnosticEvents: Boolean,
)
