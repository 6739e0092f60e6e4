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
import resources.ids.R
import s.f_2
import app.listing.ui.ContentRenderer
import u3.CoachMarkScope
import v3.OverlayAnimationDefaults
import v3.TooltipDefaults
import coachmark.tooltip.TooltipHolder
import app.theme.ColorPalette

/**
 * Dims the screen with a translucent colour, 60% black by default, and lays arrows, balloons and a
 * help icon over it.
 */
class DimOverlayEffect(
    private val color: Color = Color.Black.copy(alpha = 0.6f),
    override val overlayAnimationSpec: f_2<Float> = OverlayAnimationDefaults.DefaultSpec,
    private val paddingForTooltip: Dp = TooltipDefaults.padding,
) : ContentRenderer {

    @Composable
    override fun CoachMarkScope.Overlay(
        modifier: Modifier,
        tooltips: List<TooltipHolder>?,
        content: @Composable () -> Unit,
        contentBalloon: @Composable () -> Unit,
    ) {
        // With no tooltips nothing is emitted, not even the dim layer or the content.
        if (tooltips == null || tooltips.isEmpty()) return
        val density = LocalDensity.current
        ArrowOverlayLayout(
            tooltips = tooltips.map { it.item },
            modifier = modifier
                .graphicsLayer(alpha = 0.99f)
                .drawBehind(
                    content = {
                        drawRect(
                            color = color,
                        )
                        tooltips.forEach { tooltip ->
                            drawTooltip(
                                drawScope = this,
                                tooltipConfig = tooltip.item,
                                density = density,
                                globalAlpha = tooltip.alpha,
                            )
                        }
                    }
                ),
            tooltipPadding = paddingForTooltip,
            content = content,
        )
        // Emitted after the arrow layer so balloons sit on top. Mapping the same list keeps
        // indices aligned with both contents' layoutIds.
        BalloonOverlayLayout(
            tooltips = tooltips.map { it.item },
            modifier = modifier.graphicsLayer(alpha = 0.99f),
            tooltipPadding = paddingForTooltip,
            content = contentBalloon,
        )
        // Emitted last so the help icon stays above the overlay, 16dp in from the top-start
        // corner.
        if (showHelpIcon) {
            Box(
                modifier = Modifier.padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier = Modifier.size(24.dp)
                        .clip(E.h_2.f())
                        .background(color = ColorPalette.helpIconBackground)
                    ,
                    contentAlignment = Alignment.TopStart,
                ) {
                    Icon(
                        imageVector = O.b_2.a(M.a_2.b_2.a),
                        contentDescription = stringResource(R.string.description_help_icon),
                        tint = ColorPalette.helpIconTint,
                    )
                }
            }
        }
    }
}
