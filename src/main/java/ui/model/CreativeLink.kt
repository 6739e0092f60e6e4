package ui.model

/**
 * @property url The link's destination URL.
 * @property title A user friendly name for the link.
 */
data class CreativeLink(val url: String, val title: String)
