/*
 * Pairs the enter and exit animations for conditional content, and both default to no animation.
 */
package ui.model

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition

data class WhenUiTransition(
    val inTransition: EnterTransition = EnterTransition.None,
    val outTransition: ExitTransition = ExitTransition.None,
)
