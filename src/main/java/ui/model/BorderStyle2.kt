package ui.model

/**
 * Because the interface is sealed, a when over Solid and Dashed needs no else branch.
 */
sealed interface BorderStyle2 {
    object Solid : BorderStyle2

    object Dashed : BorderStyle2
}
