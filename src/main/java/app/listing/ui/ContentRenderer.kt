/*
 * Declares a Compose renderer that draws coach-mark tooltip content between top and bottom slots
 * supplied by the caller, and exposes a float animation spec.
 */
package app.listing.ui

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.tooltip.TooltipHolder

interface ContentRenderer {
    val animationSpec: AnimationSpec<Float>

    /**
     * The list is nullable, so implementations must handle a missing tooltip list as well as an
     * empty one.
     */
    @Composable
    fun render(
        coachMarkScope: CoachMarkScope,
        modifier: Modifier,
        list: List<TooltipHolder>?,
        topContent: @Composable () -> Unit,
        bottomContent: @Composable () -> Unit,
    )
}
