package ui.model

/**
 * An icon is identified only by its name, so equal names mean equal icons.
 */
internal data class CreativeIcon(val name: String)
