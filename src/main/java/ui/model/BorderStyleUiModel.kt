/*
 * A closed set of border line styles, either solid or dashed.
 */
package ui.model

sealed interface BorderStyleUiModel {
    object Solid : BorderStyleUiModel

    object Dashed : BorderStyleUiModel
}
