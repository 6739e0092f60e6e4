/*
 * Measures and places coach-mark balloons around anchor rectangles, one child per TooltipConfig.
 * BalloonOverlayLayout fills its max constraints, then for each config in list order calls
 * measureTooltip, which caps the child's width by the room on the chosen side, and placeTooltip,
 * which picks absolute x and y from the anchor's start and end coordinates. Centring on the anchor
 * goes through centredX, centredY and centerOffset.
 */
package com.zaldedex.module.common.coachmark.overlay

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.coachmark.model.ToolTipPlacement
import com.zaldedex.module.common.coachmark.model.TooltipConfig
import com.zaldedex.module.common.coachmark.TooltipDefaults

/**
 * Each balloon child must carry Modifier.layoutId set to the Int index of its config in tooltips;
 * a null list places nothing, and children without a matching index are never placed.
 */
@Composable
// 这个方法是一个气球形状布局组件，接受欲显示的tooltips列表，修饰符，以及提示内容的内边距，以及子内容块
fun BalloonOverlayLayout(
    tooltips: List<TooltipConfig>?,
    modifier: Modifier = Modifier,
    tooltipPadding: Dp = TooltipDefaults.padding,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    // 将目标控件与气泡之间的间隔定义为16点转换成的像素
    val gapTooltipScreenPx = with(density) {16.dp.toPx()}
    Layout(
        content = content,
        modifier = modifier,
    ) {
        measurables, constraints ->
        val contentPaddingPx = tooltipPadding.roundToPx()
        layout(
            width = constraints.maxWidth,
            height = constraints.maxHeight,
        ) {
            // 根据需要显示的配置的个数，遍历测量并放置
            tooltips?.forEachIndexed { index, config ->
                val placeable = measureTooltip(
                    tooltipConfig = config,
                    layoutId = index,
                    measurables = measurables,
                    constraintsParent = constraints,
                    gapTooltipScreenPx = contentPaddingPx,
                )
                placeTooltip(
                    screenWidth = constraints.maxWidth,
                    margin = gapTooltipScreenPx.toInt(),
                    placeable = placeable,
                    config = config,
                )
            }
        }
    }
}

// 上面方法使用的measureTooltip方法，传入了当前tooltip的配置，id，制图需求物料布局和父级约束
private fun measureTooltip(
    tooltipConfig: TooltipConfig?,
    layoutId: Int,
    measurables: List<Measurable>,
    constraintsParent: Constraints,
    gapTooltipScreenPx: Int,
): Placeable? {
    if (tooltipConfig == null) return null
    // Start keeps the room left of the anchor, End the room right of it, and other placements the
    // parent width minus padding on both sides (shl 1 doubles it); for example, a parent of 1080,
    // padding 24 and End with endX 900 gives 156.
    val maxWidth = when (tooltipConfig.toolTipPlacement) {
        ToolTipPlacement.Start -> tooltipConfig.layout.startX.toInt() - gapTooltipScreenPx
        ToolTipPlacement.End -> constraintsParent.maxWidth - gapTooltipScreenPx - tooltipConfig.layout.endX.toInt()
        else -> constraintsParent.maxWidth - (gapTooltipScreenPx shl 1)
    }
    // If no child has this index, the result is null and placeTooltip skips the config; widths
    // under 30, including negative ones from anchors near the edge, fall to the unbounded branch.
    return measurables.find { measurable -> measurable.layoutId == layoutId }
        ?.measure(
            Constraints(
                maxHeight = constraintsParent.maxHeight,
                minWidth = 0,
                minHeight = 0,
                // 可用宽度过小时不限制最大宽度
                maxWidth = if (maxWidth < 30) Int.MAX_VALUE else maxWidth
            )
        )
}

private fun Placeable.PlacementScope.placeTooltip(
    screenWidth: Int,
    margin: Int,
    placeable: Placeable?,
    config: TooltipConfig?,
) {
    if (placeable == null || config == null) return
    // Start puts the balloon's right edge on startX and End puts its left edge on endX, with no
    // gap; each one-branch when always takes its else.
    val startX = when (config.toolTipPlacement) {
        ToolTipPlacement.Start -> when {
            else -> config.layout.startX.toInt() - placeable.width
        }

        ToolTipPlacement.End -> when {
            else -> config.layout.endX.toInt()
        }

        // Top and Bottom share this rule: with a screen of 1000 and a margin of 48, an anchor at
        // 900 with width 100 and a balloon of 300 gives a centred x of 900, which overflows, so x
        // = 652; an anchor at 400 with width 100 and a balloon of 200 keeps the centred 350; an
        // anchor at 100 with width 50 and a balloon of 200 centres to 25, matching nothing, so x =
        // 48.
        ToolTipPlacement.Top -> when {
            config.layout.centredX(placeable) + placeable.width > screenWidth -> screenWidth - (placeable.width + margin)
            placeable.width > (screenWidth / 2) ||
                    config.layout.centredX(placeable) > (screenWidth / 2) ||
                    placeable.width < (placeable.width/2+config.layout.centredX(placeable)) -> config.layout.centredX(placeable)
            else -> margin
        }

        ToolTipPlacement.Bottom -> when {
            config.layout.centredX(placeable) + placeable.width > screenWidth -> screenWidth - (placeable.width + margin)
            placeable.width > (screenWidth / 2) ||
                    config.layout.centredX(placeable) > (screenWidth / 2) ||
                    placeable.width < (placeable.width/2+config.layout.centredX(placeable)) -> config.layout.centredX(placeable)
            else -> margin
        }

        else -> 0
    }
    // Start and End centre the balloon vertically on the anchor; Top rests its bottom edge on
    // startY and Bottom its top edge on endY.
    val startY = when (config.toolTipPlacement) {
        ToolTipPlacement.Start,
        ToolTipPlacement.End ->
            config.layout.centredY(placeable)
        ToolTipPlacement.Top -> config.layout.startY.toInt() - placeable.height
        ToolTipPlacement.Bottom -> config.layout.endY.toInt()
        else -> 0
    }

    // place uses absolute x, so right-to-left layouts do not mirror it.
    placeable.place(
        x = startX.toInt(),
        y = startY.toInt(),
    )
}

/**
 * shr 1 halves while rounding toward negative infinity, so a balloon wider than its anchor gives a
 * negative offset: (50 - 200) shr 1 = -75.
 */
private fun centerOffset(mainAxisSize: Int, subAxisSize: Int): Int = (mainAxisSize - subAxisSize) shr 1

private fun TooltipConfig.Layout.centredX(placeable: Placeable): Int =
    (startX + centerOffset(width, placeable.width)).toInt()

private fun TooltipConfig.Layout.centredY(placeable: Placeable): Int =
    (startY + centerOffset(height, placeable.height)).toInt()
