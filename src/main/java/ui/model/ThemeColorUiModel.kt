/*
 * Holds optional light and dark color strings plus a mutable dark-mode flag.
 */
package ui.model

data class ThemeColorUiModel(
    val light: String? = null,
    val dark: String? = null,
    var isDarkModeEnabled: Boolean = false
)
