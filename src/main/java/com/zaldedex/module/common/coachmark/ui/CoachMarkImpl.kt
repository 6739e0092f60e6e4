/*
 * Lays the coach-mark content under an overlay that carries tooltips. CoachMarkImpl reads the
 * tooltip configs from the scope and remembers one holder per config. It then draws the content
 * and hands the overlay renderer four things: the scope, a full-size clickable modifier, the
 * holders and two lambdas that emit tooltips. A click on the overlay is passed back to the scope.
 */
package com.zaldedex.module.common.coachmark.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.layoutId
import app.listing.ui.ContentRenderer
import com.zaldedex.module.common.coachmark.scope.CoachMarkScopeImpl
import com.zaldedex.module.common.coachmark.util.clickable
import com.zaldedex.module.common.coachmark.util.rememberTooltipHolder
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.tooltip.TooltipHolder

@Composable
fun CoachMarkImpl(
    overlayEffect: ContentRenderer,
    coachMarkScope: CoachMarkScopeImpl,
    content: @Composable CoachMarkScope.() -> Unit
) {
    // A null list means no holders are made, and both lambdas below emit nothing; the remember
    // calls in the map rely on the list keeping its order and length across compositions.
    val tooltipsConfig = coachMarkScope.getTooltips()

    // One remembered holder per configured tooltip.
    val tooltips: List<TooltipHolder>? = tooltipsConfig?.map { tooltip ->
        rememberTooltipHolder(
            tooltip,
            tooltip.animationState.tooltipAnimationSpec,
            tooltip.animationState.onAlphaValueUpdated
        )
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Emitted before the overlay, so in this Box the overlay is drawn on top of it.
        content(coachMarkScope)
        overlayEffect.render(
            coachMarkScope,
            Modifier
                .fillMaxSize()
                .clickable(false) {
                    coachMarkScope.onOverlayClicked()
                }
                .alpha(
                    animateFloatAsState(
                        targetValue = 1f,
                        animationSpec = overlayEffect.animationSpec,
                        label = "OverlayAlphaAnimation"
                    ).value
                ),
            tooltips,
            {
                // Each Tooltip gets its list index as layoutId, the same index used to look up its
                // config inside.
                tooltips?.forEachIndexed { index, tooltip ->
                    Tooltip(tooltip, Modifier.layoutId(index)) {
                        // Fetches the config at that index again to show its tooltip slot.
                        coachMarkScope.getTooltips()?.get(index)?.tooltip?.invoke()
                    }
                }
            },
            {
                // Same pass as above, but each Tooltip shows the config's tooltip2 slot instead.
                tooltips?.forEachIndexed { index, tooltip ->
                    Tooltip(tooltip, Modifier.layoutId(index)) {
                        coachMarkScope.getTooltips()?.get(index)?.tooltip2?.invoke()
                    }
                }
            }
        )
    }
}
