/*
 * Draws the dimmed coach-mark overlay as a ContentRenderer: a translucent full-area fill with each
 * tooltip drawn over it, the arrow and balloon layouts emitted one after the other from the same
 * tooltip list, and an optional help icon. All output from render depends on the tooltip list
 * being non-empty.
 */
package com.zaldedex.module.common.coachmark.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.coachmark.util.drawTooltip
import com.zaldedex.mydeal.R
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import app.listing.ui.ContentRenderer
import com.zaldedex.module.common.coachmark.scope.CoachMarkScope
import com.zaldedex.module.common.coachmark.OverlayAnimationDefaults
import com.zaldedex.module.common.coachmark.TooltipDefaults
import com.zaldedex.module.common.coachmark.tooltip.TooltipHolder
import app.theme.ColorPalette

/**
 * color fills the whole overlay and is black at 60% alpha by default; paddingForTooltip is handed
 * to BalloonOverlayLayout as its width padding.
 */
class DimOverlayEffect(
    private val color: Color = Color.Black.copy(alpha = 0.6f),
    override val animationSpec: AnimationSpec<Float> = OverlayAnimationDefaults.DefaultSpec,
    private val paddingForTooltip: Dp = TooltipDefaults.padding,
) : ContentRenderer {

    @Composable
    override fun render(
        coachMarkScope: CoachMarkScope,
        modifier: Modifier,
        tooltips: List<TooltipHolder>?,
        content: @Composable () -> Unit,
        contentBalloon: @Composable () -> Unit,
    ) {
        // With a null or empty list nothing is emitted, not even content or the help icon.
        if (tooltips == null || tooltips.isEmpty()) return
        // Captured during composition because the draw lambda below cannot read composition
        // locals, yet drawTooltip needs the density.
        val density = LocalDensity.current
        // An alpha just under 1 makes the layer render offscreen, so tooltips drawn after the dim
        // rect are composited with it before reaching the screen; holders with a null item are
        // dropped here and skipped in the draw loop.
        ArrowOverlayLayout(
            tooltipConfigs = tooltips.mapNotNull { it.item },
            modifier = modifier
                .graphicsLayer(alpha = 0.99f)
                .drawBehind(
                    onDraw = {
                        drawRect(
                            color = color,
                        )
                        tooltips.forEach { tooltip ->
                            tooltip.item?.let {
                                drawTooltip(
                                    toolTip = it,
                                    density = density,
                                    alpha = tooltip.alpha,
                                )
                            }
                        }
                    }
                ),
            content = content,
        )
        // mapNotNull compacts the list, so balloon content must use layoutId indices from the
        // filtered list, not from tooltips itself.
        BalloonOverlayLayout(
            tooltips = tooltips.mapNotNull { it.item },
            modifier = modifier.graphicsLayer(alpha = 0.99f),
            tooltipPadding = paddingForTooltip,
            content = contentBalloon,
        )
        // Shown only when the scope asks for it: a 24 dp off-white circle, inset 16 dp from the
        // top start, holding an info icon described by a string resource.
        if (coachMarkScope.showHelpIcon) {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier.size(24.dp)
                        .clip(CircleShape)
                        .background(color = ColorPalette.offWhite)
                    ,
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Info,
                        contentDescription = stringResource(R.string.description_help_icon),
                        tint = ColorPalette.charcoal,
                    )
                }
            }
        }
    }
}
