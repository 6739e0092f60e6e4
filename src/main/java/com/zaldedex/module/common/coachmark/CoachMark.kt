package com.zaldedex.module.common.coachmark

import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalDensity
import app.listing.ui.ContentRenderer
import com.zaldedex.module.common.coachmark.model.HighlightedViewConfig
import com.zaldedex.module.common.coachmark.model.OverlayClickEvent
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement
import com.zaldedex.module.common.coachmark.model.TooltipConfig
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.scope.CoachMarkScopeImpl
import com.zaldedex.module.common.coachmark.ui.CoachMarkImpl

/** The coach-mark scope of the nearest [UnifyCoachMark], or null outside one. */
val LocalCoachMarkScope = staticCompositionLocalOf<CoachMarkScope?> { null }

/**
 * Draws [content] with [overlayEffect] over it while coach marks are shown; a tap on the overlay
 * does what [clickToEvent] answers.
 */
@Composable
fun UnifyCoachMark(
    overlayEffect: ContentRenderer,
    clickToEvent: (TooltipConfig?) -> OverlayClickEvent,
    content: @Composable CoachMarkScope.() -> Unit,
) {
    val scope = remember { CoachMarkScopeImpl(clickToEvent) }
    CompositionLocalProvider(LocalCoachMarkScope provides scope) {
        CoachMarkImpl(overlayEffect, scope, content)
    }
}

/**
 * Registers this view with [coachMarkScope] as the highlighted view of page [pageId]: its bounds in
 * the root, grown by the config's padding, with [tooltipContent] placed at [placement].
 */
fun Modifier.coachMark(
    coachMarkScope: CoachMarkScope,
    pageId: Int,
    placement: ToolTipPlacement,
    highlightedViewConfig: HighlightedViewConfig,
    tooltipContent: @Composable () -> Unit,
): Modifier = composed {
    val density = LocalDensity.current
    onGloballyPositioned { coordinates ->
        val position = coordinates.positionInRoot()
        val (left, top, right, bottom) = highlightedViewConfig.paddingPx(density).toList()
        coachMarkScope.register(
            TooltipConfig(
                layout = TooltipConfig.Layout(
                    width = (coordinates.size.width + left + right).toInt(),
                    height = (coordinates.size.height + top + bottom).toInt(),
                    startX = position.x - left,
                    startY = position.y - top,
                ),
                toolTipPlacement = placement,
                key = pageId,
                highlightedViewShape = highlightedViewConfig.shape,
                animationState = TooltipConfig.AnimationState(0f, 1f, tween(durationMillis = 300)),
                tooltip = tooltipContent,
                tooltip2 = null,
            )
        )
    }
}
