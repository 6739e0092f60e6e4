/*
 * Measures and places tooltip content around highlighted views inside an overlay that fills the
 * parent's maximum size. For each config, the list index is used as a layout id to find the
 * matching child. That child is measured with a width cap that depends on the placement. It is
 * then set beside, above or below the view's bounds and centred on the other axis. Children must
 * carry layoutId values 0, 1, 2… in the same order as the list, because any child without a
 * matching id is never measured or placed.
 */
package com.zaldedex.module.common.coachmark.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement
import com.zaldedex.module.common.coachmark.model.TooltipConfig
import com.zaldedex.module.common.coachmark.Dimens

/**
 * Internal layout for measuring tooltips in tooltip mode.
 *
 * @param tooltipConfigs Current tooltip configurations.
 * @param gap Spacing between the tooltip and the highlighted view.
 * @param modifier [Modifier] of tooltip layout.
 * @param content Tooltip content.
 */
@Composable
fun ArrowOverlayLayout(
    tooltipConfigs: List<TooltipConfig>?,
    modifier: Modifier = Modifier,
    gap: Dp = Dimens.tooltipGap,
    content: @Composable () -> Unit,
) {
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy =
            object : MeasurePolicy {
                override fun MeasureScope.measure(
                    measurables: List<Measurable>,
                    constraints: Constraints,
                ): MeasureResult {
                    // The gap is converted to pixels once per measure pass with the current
                    // density.
                    val gapTooltipScreenPx = gap.roundToPx()

                    return layout(
                        width = constraints.maxWidth,
                        height = constraints.maxHeight,
                    ) {
                        // A null list places nothing, but the overlay still takes the full
                        // constraint size.
                        tooltipConfigs?.forEachIndexed { layoutId, config ->
                            val tooltipPlaceable =
                                measureTooltip(
                                    tooltipConfig = config,
                                    layoutId = layoutId,
                                    measurables = measurables,
                                    constraintsParent = constraints,
                                    gapTooltipScreenPx = gapTooltipScreenPx,
                                )
                            applyTooltipPlacement(
                                placeable = tooltipPlaceable,
                                config = config,
                            )
                        }
                    }
                }
            },
    )
}

/**
 * Measures the tooltip whose layout id matches [layoutId], limiting its width to the room left beside
 * the highlighted view (start/end placements) or to the screen width minus both gaps (other placements).
 */
private fun measureTooltip(
    tooltipConfig: TooltipConfig?,
    layoutId: Int,
    measurables: List<Measurable>,
    constraintsParent: Constraints,
    gapTooltipScreenPx: Int,
): Placeable? {
    if (tooltipConfig == null) {
        return null
    }

    // At most this much width may be used for the tooltip text. Max bounds should still fit in the screen.
    val maxWidthWithoutTooltipTextPx =
        when (tooltipConfig.toolTipPlacement) {
            // The room to the left of the view, minus the gap; for example, startX 200 and gap 16
            // leave 184 px.
            ToolTipPlacement.Start ->
                tooltipConfig.layout.startX.toInt() -
                    gapTooltipScreenPx
            // The room to the right of the view; for example, maxWidth 1080, gap 16 and endX 900
            // leave 164 px.
            ToolTipPlacement.End ->
                constraintsParent.maxWidth -
                    gapTooltipScreenPx -
                    tooltipConfig.layout.endX.toInt()

            else -> constraintsParent.maxWidth - (gapTooltipScreenPx * 2)
        }
    // Results below 30 px, including negatives when the view touches a screen edge, lift the width
    // cap entirely.
    val maxWidthForText =
        if (maxWidthWithoutTooltipTextPx < 30) {
            // Too little room computed: leave the width unbounded instead
            Constraints.Infinity
        } else {
            maxWidthWithoutTooltipTextPx
        }

    // Only the first child with this id is measured, with minimum sizes of zero and the height
    // capped at the parent's height. If no child matches, the result is null and placement skips
    // this config.
    val contentPlaceable =
        measurables
            .firstOrNull { it.layoutId == layoutId }
            ?.measure(
                Constraints(
                    maxWidth = maxWidthForText,
                    maxHeight = constraintsParent.maxHeight,
                ),
            )

    return contentPlaceable
}

private fun Placeable.PlacementScope.applyTooltipPlacement(
    placeable: Placeable?,
    config: TooltipConfig?,
) {
    if (placeable == null || config == null) return

    val layout = config.layout
    val (x, y) =
        when (config.toolTipPlacement) {
            ToolTipPlacement.Start -> {
                // The tooltip's right edge sits one pixel left of the view. The gap only limits
                // the width and is not added here.
                val x = layout.startX.toInt() - placeable.width - 1
                val y = layout.verticalCenterY(placeable)
                x to y
            }

            ToolTipPlacement.End -> {
                val x = layout.endX.toInt() + 1
                val y = layout.verticalCenterY(placeable)
                x to y
            }

            // The tooltip's bottom edge sits one pixel above the view. Positions are not clamped,
            // so a tooltip near an edge can extend off screen.
            ToolTipPlacement.Top -> {
                val x = layout.horizontalCenterX(placeable)
                val y = layout.startY.toInt() - placeable.height - 1
                x to y
            }

            ToolTipPlacement.Bottom -> {
                val x = layout.horizontalCenterX(placeable)
                val y = layout.endY.toInt() + 1
                x to y
            }

            else -> 0 to 0
        }

    placeable.place(x, y)
}

/**
 * Half the size difference, computed with an arithmetic shift. A child larger than its parent gets
 * a negative offset, for example (100 - 140) shr 1 = -20, so it overhangs both sides equally.
 */
private fun centerOffset(parentSize: Int, childSize: Int) = (parentSize - childSize) shr 1

/**
 * For example, startX 40, width 100 and a 60 px tooltip give x = 40 + 20 = 60.
 */
private fun TooltipConfig.Layout.horizontalCenterX(placeable: Placeable) = (startX + centerOffset(width, placeable.width).toFloat()).toInt()

private fun TooltipConfig.Layout.verticalCenterY(placeable: Placeable) = (startY + centerOffset(height, placeable.height).toFloat()).toInt()
