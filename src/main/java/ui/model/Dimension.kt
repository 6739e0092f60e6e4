/*
 * Sizing modes, where only Fixed and Ratio carry a float.
 */
package ui.model

sealed class Dimension {

    class Fixed(val value: Float) : Dimension()

    object Wrap : Dimension()

    object Fill : Dimension()

    class Ratio(val value: Float) : Dimension()
}
