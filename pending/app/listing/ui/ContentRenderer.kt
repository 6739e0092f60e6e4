package app.listing.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coachmark.CoachMarkScope
import coachmark.tooltip.TooltipHolder
import state.ValueState

/**
 * list is nullable, so implementations must handle a null tooltip list as well as an empty one.
 */
interface ContentRenderer {
    fun getProgressState(): ValueState<Float>

    @Composable
    fun render(
        coachMarkScope: CoachMarkScope,
        modifier: Modifier,
        list: List<TooltipHolder>?,
        topContent: @Composable () -> Unit,
        bottomContent: @Composable () -> Unit,
    )
}
