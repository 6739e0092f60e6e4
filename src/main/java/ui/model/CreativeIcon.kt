/*
 * Identifies an icon by one name string, compared by value equality.
 */
package ui.model

data class CreativeIcon(val name: String)
