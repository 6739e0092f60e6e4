package ui.model

/**
 * Options the server sends with an experience.
 */
internal data class ExperienceOptions(val useDiagnosticEvents: Boolean)
