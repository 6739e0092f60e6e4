/*
 * Turns layout schema objects into Compose UI models, modifier chains and per-state layout data,
 * and adds the small drawing, visibility and mapping helpers those models use. toBaseModifier and
 * toModifier read a PropertiesSchema and build a chain in a fixed order: margin, offset, size,
 * then shadow, background, border in the full variant, then inner padding. toBreakpointValue and
 * toBaseBreakpointValue run that chain once for each pseudo-state that has properties and store
 * the results in a BreakpointValue. At draw time, resolvePseudoState picks one of those stored
 * values from the component's current flags. Colour strings go through resolveColorString and then
 * colorFromString, and any failure along that path falls back to Color.Unspecified.
 */
package com.raltetia.core.uimodel

import android.annotation.SuppressLint
import android.graphics.BlurMaskFilter
import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import binding.BindSchema
import com.raltetia.core.model.layout.BreakPointModel
import com.raltetia.core.model.layout.ContainerOverflowModel
import com.raltetia.core.model.layout.LinkOpenTarget
import com.raltetia.core.ui.LinkTarget
import model.BoxUiModel
import model.BreakpointValue
import model.CarouselUiModel
import model.CloseButtonUiModel
import model.ColumnUiModel
import model.ComponentScope
import model.ComponentUiModel
import model.ContainerUiModel
import model.CustomUiModel
import model.EmptyUiModel
import model.GroupUiModel
import model.ImageUiModel
import model.ItemLayoutData
import model.ItemLayoutUiModel
import model.ProgressControlButtonUiModel
import model.ProgressIndicatorUiModel
import model.PseudoState
import model.ResponseButtonUiModel
import model.RowUiModel
import model.StaticLinkUiModel
import model.TextUiModel
import model.TextVariantUiModel
import model.WhenUiModel
import model.toUiModel
import schema.BorderStyleSchema
import schema.Breakpoints
import schema.CarouselSchema
import schema.CloseButtonSchema
import schema.ColorSchema
import schema.CustomSchema
import schema.DimensionSchema
import schema.HeightModeSchema
import schema.HorizontalAlignmentSchema
import schema.ImageSchema
import schema.LayoutSchema
import schema.LayoutVariantSchema
import schema.ProgressControlSchema
import schema.ProgressIndicatorSchema
import schema.PropertiesSchema
import schema.ResponseButtonSchema
import schema.RichTextSchema
import schema.StaticLinkSchema
import schema.TextSchema
import schema.VerticalAlignmentSchema
import schema.WhenSchema
import schema.WidthModeSchema
import schema.resolveColorString

@Composable
fun Modifier.overflow(
    overflow: OverflowUiModel,
    orientation: Orientation,
    shape: Shape? = null
): Modifier = when (overflow) {
    OverflowUiModel.Visible -> this
    OverflowUiModel.Hidden -> then(Modifier.clipToBounds())
    OverflowUiModel.Clip -> shape?.let {
        then(Modifier.clip(shape))
    } ?: then(Modifier.clipToBounds())

    OverflowUiModel.Scroll,
    OverflowUiModel.Auto -> if (orientation == Orientation.Vertical) {
        then(Modifier.verticalScroll(rememberScrollState()))
    } else {
        then(Modifier.horizontalScroll(rememberScrollState()))
    }
}

/**
 * Searches depth-first, in child order, for the first Custom, Carousel or ProgressControlButton
 * model. Container types recurse, and firstNotNullOfOrNull stops at the first child that yields a
 * match. For example, Column[Text, Row[Image, Carousel], Custom] returns the Carousel. The when
 * has no else branch, so adding a new ComponentUiModel subtype needs a branch here before it
 * compiles.
 */
fun ComponentUiModel.findFirstElement(): ComponentScope? = when (this) {
    is GroupUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }

    is StaticLinkUiModel,
    is ResponseButtonUiModel,
    is CloseButtonUiModel,
    -> null

    is BoxUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }
    is CustomUiModel -> this
    is CarouselUiModel -> this
    is ProgressControlButtonUiModel -> this
    is ColumnUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }
    is ProgressIndicatorUiModel -> null
    is RowUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }

    is TextUiModel,
    is TextVariantUiModel,
    is ImageUiModel,
    -> null

    is ContainerUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }
    is WhenUiModel -> children.firstNotNullOfOrNull { it.findFirstElement() }

    is ItemLayoutUiModel,
    is EmptyUiModel,
    -> null
}

/**
 * Smart casts pick the schema-specific toUiModel overload for each variant, and isVertical is
 * passed through unchanged. Because the when is exhaustive, a new LayoutVariantSchema subtype must
 * be added here.
 */
fun LayoutVariantSchema.toUiModel(isVertical: Boolean = false): ComponentUiModel {
    return when (this) {
        is LayoutSchema.Box -> toUiModel(isVertical)
        is LayoutSchema.Column -> toUiModel(isVertical)
        is LayoutSchema.Row -> toUiModel(isVertical)
        is LayoutSchema.Other -> toUiModel(isVertical)
        is ImageSchema -> toUiModel(isVertical)
        is TextSchema -> toUiModel(isVertical)
        is RichTextSchema.Static -> toUiModel(isVertical)
        is RichTextSchema.Dynamic -> toUiModel(isVertical)
        is CloseButtonSchema -> toUiModel(isVertical)
        is ResponseButtonSchema -> toUiModel(isVertical)
        is StaticLinkSchema -> toUiModel(isVertical)
        is ProgressIndicatorSchema -> toUiModel(isVertical)
        is ProgressControlSchema -> toUiModel(isVertical)
        is WhenSchema -> toUiModel(isVertical)
        is CarouselSchema -> toUiModel(isVertical)
        is CustomSchema -> toUiModel(isVertical)
    }
}

/**
 * Compose applies chained modifiers from outer to inner, so margin comes before background and
 * lies outside it, while padding comes after background and lies inside it. For example, margin
 * start 8 with padding start 4 draws the background 8dp in from the edge and places content 12dp
 * in. Unlike toModifier, this variant adds no shadow or border, and Wrap aligns content to Top and
 * Start.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun toBaseModifier(properties: PropertiesSchema, isVertical: Boolean): Modifier {
    var modifier: Modifier = Modifier

    properties.spacing?.margin?.let {
        modifier = modifier.then(Modifier.padding(it.start.dp, it.top.dp, it.end.dp, it.bottom.dp))
    }

    properties.spacing?.offset?.let {
        modifier = modifier.then(Modifier.offset(x = it.x.dp, y = it.y.dp))
    }

    // Inside apply, the size fields are read from the receiver while the outer modifier var is
    // reassigned. Each size modifier works within the constraints set by earlier ones, so a
    // fixedWidth outside the min/max range is held to that range. Sizes are truncated by toInt, so
    // 12.7 becomes 12dp.
    properties.size.apply {
        minWidth?.let {
            modifier = modifier.then(Modifier.widthIn(min = it.toInt().dp))
        }
        minHeight?.let {
            modifier = modifier.then(Modifier.heightIn(min = it.toInt().dp))
        }
        maxWidth?.let {
            modifier = modifier.then(Modifier.widthIn(max = it.toInt().dp))
        }
        maxHeight?.let {
            modifier = modifier.then(Modifier.heightIn(max = it.toInt().dp))
        }
        // Height modes other than Wrap and Fill add nothing to the chain.
        heightMode?.let {
            if (it == HeightModeSchema.Wrap) {
                modifier = modifier.then(Modifier.wrapContentHeight(Alignment.Top))
            } else if (it == HeightModeSchema.Fill) {
                modifier = modifier.then(Modifier.fillMaxHeight())
            }
        }
        fixedHeight?.let {
            modifier = modifier.then(Modifier.height(it.toInt().dp))
        }
        widthMode?.let {
            if (it == WidthModeSchema.Wrap) {
                modifier = modifier.then(Modifier.wrapContentWidth(Alignment.Start))
            } else if (it == WidthModeSchema.Fill) {
                modifier = modifier.then(Modifier.fillMaxWidth())
            }
        }
        fixedWidth?.let {
            modifier = modifier.then(Modifier.width(it.toInt().dp))
        }
        // A relative value is a fraction of the parent's maximum, so 0.5 gives half the available
        // height.
        relativeHeight?.let {
            modifier = modifier.then(Modifier.fillMaxHeight(it.toFloat()))
        }
        relativeWidth?.let {
            modifier = modifier.then(Modifier.fillMaxWidth(it.toFloat()))
        }
    }

    // A background modifier is always appended. When an image is set, or the colour is missing,
    // unresolved or unparseable, the colour is Color.Unspecified.
    modifier = modifier.then(
        Modifier.background(
            properties.background?.run {
                if (image != null) {
                    Color.Unspecified
                } else {
                    color?.let {
                        resolveColorString(it, isVertical)?.colorFromString()
                    } ?: Color.Unspecified
                }
            } ?: Color.Unspecified,
        ),
    )

    properties.spacing?.run {
        padding?.let {
            modifier = modifier.then(
                Modifier.padding(
                    it.start.dp,
                    it.top.dp,
                    it.end.dp,
                    it.bottom.dp,
                ),
            )
        }
    }
    return modifier
}

/**
 * Builds the same chain as toBaseModifier, plus a shadow between the size and background steps, a
 * rounded background shape, and a border after the background. The shadow is outermost, so the
 * background draws over it. Wrap modes here use Compose's default centred alignment rather than
 * Top and Start.
 */
@SuppressLint("ModifierFactoryExtensionFunction")
fun toModifier(
    properties: PropertiesSchema,
    colorSchema: ColorSchema?,
    dimension: DimensionSchema?,
    isVertical: Boolean,
): Modifier {
    var modifier: Modifier = Modifier
    properties.spacing?.margin?.let {
        modifier = modifier.then(Modifier.padding(it.start.dp, it.top.dp, it.end.dp, it.bottom.dp))
    }

    properties.spacing?.offset?.let {
        modifier = modifier.then(Modifier.offset(x = it.x.dp, y = it.y.dp))
    }

    properties.size.apply {
        minWidth?.let {
            modifier = modifier.then(Modifier.widthIn(min = it.toInt().dp))
        }
        minHeight?.let {
            modifier = modifier.then(Modifier.heightIn(min = it.toInt().dp))
        }
        maxWidth?.let {
            modifier = modifier.then(Modifier.widthIn(max = it.toInt().dp))
        }
        maxHeight?.let {
            modifier = modifier.then(Modifier.heightIn(max = it.toInt().dp))
        }
        heightMode?.let {
            if (it == HeightModeSchema.Wrap) {
                modifier = modifier.then(Modifier.wrapContentHeight())
            } else if (it == HeightModeSchema.Fill) {
                modifier = modifier.then(Modifier.fillMaxHeight())
            }
        }
        fixedHeight?.let {
            modifier = modifier.then(Modifier.height(it.toInt().dp))
        }
        widthMode?.let {
            if (it == WidthModeSchema.Wrap) {
                modifier = modifier.then(Modifier.wrapContentWidth())
            } else if (it == WidthModeSchema.Fill) {
                modifier = modifier.then(Modifier.fillMaxWidth())
            }
        }
        fixedWidth?.let {
            modifier = modifier.then(Modifier.width(it.toInt().dp))
        }
        relativeHeight?.let {
            modifier = modifier.then(Modifier.fillMaxHeight(it.toFloat()))
        }
        relativeWidth?.let {
            modifier = modifier.then(Modifier.fillMaxWidth(it.toFloat()))
        }
    }

    // A missing blurRadius means no blur, and a missing spread means the shadow matches the
    // component's size.
    colorSchema?.let {
        modifier = modifier.then(
            Modifier.coloredShadow(
                color = resolveColorString(it.color, isVertical)?.colorFromString() ?: Color.Unspecified,
                blurRadius = it.blurRadius?.dp ?: 0.dp,
                spread = it.spread ?: 0f,
                offsetX = it.offset.x.dp,
                offsetY = it.offset.y.dp,
            ),
        )
    }

    // The background shape is rounded only when borderRadius is above zero, for example 12 gives
    // RoundedCornerShape(12.dp). A radius of zero or less, or no dimension at all, gives a
    // rectangle.
    modifier = modifier.then(
        Modifier.background(
            properties.background?.run {
                if (image != null) {
                    Color.Unspecified
                } else {
                    color?.let {
                        resolveColorString(it, isVertical)?.colorFromString()
                    } ?: Color.Unspecified
                }
            } ?: Color.Unspecified,
            shape = if (dimension != null && dimension.borderRadius > 0) RoundedCornerShape(dimension.borderRadius.dp) else RectangleShape,
        ),
    )

    // The Dashed style uses dashedBorder and every other style gets a solid border. Both take the
    // same width, colour and radius, and an unresolvable border colour becomes Color.Unspecified.
    dimension?.let {
        modifier = modifier.then(
            if (it.borderStyle == BorderStyleSchema.Dashed) {
                Modifier.dashedBorder(it.borderWidth.dp, resolveColorString(it.borderColor, isVertical)?.colorFromString() ?: Color.Unspecified, it.borderRadius.dp)
            } else {
                Modifier.border(it.borderWidth.dp, resolveColorString(it.borderColor, isVertical)?.colorFromString() ?: Color.Unspecified, RoundedCornerShape(it.borderRadius.dp))
            },
        )
    }

    properties.spacing?.run {
        padding?.let {
            modifier = modifier.then(
                Modifier.padding(
                    it.start.dp,
                    it.top.dp,
                    it.end.dp,
                    it.bottom.dp,
                ),
            )
        }
    }
    return modifier
}

/**
 * parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and a few colour names. It throws
 * IllegalArgumentException, a RuntimeException, on anything else, and this returns
 * Color.Unspecified in that case instead of failing the layout.
 */
fun String.colorFromString(): Color = try {
    Color(android.graphics.Color.parseColor(this))
} catch (e: RuntimeException) {
    Color.Unspecified
}

/**
 * Note that offsetY comes before offsetX in the parameter list, so callers should use named
 * arguments. spread is a Float treated as dp. The shadow is always a plain rectangle, whatever the
 * component's corner radius. Example at density 2 on a 100x50 px component: spread 4 is 8px and
 * offsetX 2dp is 4px, so left = -8 + 4 = -4 and right = 100 + 8 + 4 = 112.
 */
fun Modifier.coloredShadow(
    color: Color,
    blurRadius: Dp,
    offsetY: Dp,
    offsetX: Dp,
    spread: Float,
): Modifier = drawBehind {
    drawIntoCanvas { canvas ->
        val paint = Paint()
        val shadowSize = spread.dp.toPx()

        val left = (0f - shadowSize) + offsetX.toPx()
        val top = (0f - shadowSize) + offsetY.toPx()

        val right = size.width + (shadowSize) + offsetX.toPx()
        val bottom = size.height + (shadowSize) + offsetY.toPx()

        val frameworkPaint = paint.asFrameworkPaint()

        // The framework paint carries the ARGB colour. A blur mask is attached only for a nonzero
        // radius, so a zero blur draws a hard-edged rectangle.
        frameworkPaint.color = color.toArgb()
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
        }

        // The clip covers the shadow rectangle plus its blur, so the shadow can extend past the
        // component's own bounds.
        val blurPx = blurRadius.toPx()
        clipRect(left - blurPx, top - blurPx, right + blurPx, bottom + blurPx) {
            canvas.drawRect(
                left,
                top,
                right,
                bottom,
                paint,
            )
        }
    }
}

/**
 * composed gives access to LocalDensity so that the stroke width and radius are converted to
 * pixels. The dash pattern is 10px on and 10px off in raw pixels, so the dashes look shorter on
 * denser screens. The stroke is centred on the component's outline, so half its width falls
 * outside the bounds.
 */
fun Modifier.dashedBorder(
    strokeWidth: Dp,
    color: Color,
    cornerRadius: Dp,
): Modifier = composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val cornerRadiusPx = with(density) { cornerRadius.toPx() }
    then(
        Modifier.drawWithCache {
            onDrawBehind {
                val stroke = Stroke(
                    width = strokeWidthPx,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
                )
                drawRoundRect(
                    color = color,
                    cornerRadius = CornerRadius(cornerRadiusPx),
                    style = stroke,
                )
            }
        },
    )
}

/**
 * Reports through callback(index, isVisible) when the component crosses the threshold of half its
 * area on screen. The check runs whenever the global position changes, and it fires only when the
 * result differs from wasVisible, which starts false. For example, moving from 40% to 60% fires
 * (index, true), 60% to 70% fires nothing, and dropping to 30% fires (index, false).
 */
fun Modifier.componentVisibilityChange(
    callback: (Int, Boolean) -> Unit,
    index: Int,
): Modifier = composed {
    val view = LocalView.current
    var wasVisible = false
    onGloballyPositioned {
        calculateVisibleArea(it, view)
            .let {
                (it >= 0.5f)
            }
            .let { isVisible ->
                if (isVisible != wasVisible) {
                    wasVisible = isVisible
                    callback(index, wasVisible)
                }
            }
    }
}

// Share of the component's area that lies inside the window's visible display frame.
private fun calculateVisibleArea(
    coordinates: LayoutCoordinates,
    view: View,
): Float {
    // A detached view or layout, a zero-sized component, or no overlap with the display frame all
    // give 0. Example: a 200x100 px component with a 200x40 px visible intersection gives 8000 /
    // 20000 = 0.4.
    if (!view.isAttachedToWindow || !coordinates.isAttached) {
        return 0f
    }
    val coordinatesArea = coordinates.size.run { width * height }.toFloat()

    if (coordinatesArea == 0f) {
        return 0f
    }

    // getWindowVisibleDisplayFrame fills the new Rect in place, which is why it is passed through
    // apply.
    val displayRect = Rect().apply(view::getWindowVisibleDisplayFrame)
    val windowBounds = coordinates.boundsInWindow()
    val visibleWindowBounds = displayRect.toComposeRect().intersect(windowBounds)
    // Rectangles that do not overlap produce a zero or negative extent in the intersection, which
    // this guard turns into 0.
    if (visibleWindowBounds.height <= 0 || visibleWindowBounds.width <= 0) {
        return 0f
    }
    return visibleWindowBounds.height *
        visibleWindowBounds.width / coordinatesArea
}

/**
 * A null input stays null so that callers can apply their own default. Center maps to
 * CenterHorizontally.
 */
fun HorizontalAlignmentSchema?.toHorizontalAlignment(): Alignment.Horizontal? {
    return when (this) {
        null -> null
        HorizontalAlignmentSchema.Center -> Alignment.CenterHorizontally
        HorizontalAlignmentSchema.End -> Alignment.End
        HorizontalAlignmentSchema.Start -> Alignment.Start
    }
}

/**
 * Only Internally and Passthrough have their own targets. Every other value, including null, opens
 * externally.
 */
fun LinkOpenTarget?.toLinkTarget(): LinkTarget {
    return when (this) {
        LinkOpenTarget.Internally -> LinkTarget.Internal
        LinkOpenTarget.Passthrough -> LinkTarget.Passthrough
        else -> LinkTarget.External
    }
}

/**
 * Reads the BreakpointValue at the breakpoint index. A null list or an out-of-range index yields
 * null. The precedence is pressed, then focused, hovered, disabled and finally default, and an
 * active flag with no value falls through to the next check. Example: with pressed and focused
 * both active, pressed null and focused set, the result is focused.
 */
fun <T> resolvePseudoState(
    pseudoState: PseudoState,
    index: Int,
    values: List<BreakpointValue<T>>?,
): T? {
    val default = values?.getOrNull(index)?.default
    val pressed = values?.getOrNull(index)?.pressed
    val focused = values?.getOrNull(index)?.focused
    val hovered = values?.getOrNull(index)?.hovered
    val disabled = values?.getOrNull(index)?.disabled
    return when {
        pseudoState.isPressed && pressed != null -> pressed
        pseudoState.isFocused && focused != null -> focused
        pseudoState.isHovered && hovered != null -> hovered
        pseudoState.isDisabled && disabled != null -> disabled
        else -> default
    }
}

/**
 * A null input stays null. Center maps to CenterVertically.
 */
fun VerticalAlignmentSchema?.toVerticalAlignment(): Alignment.Vertical? {
    return when (this) {
        null -> null
        VerticalAlignmentSchema.Bottom -> Alignment.Bottom
        VerticalAlignmentSchema.Center -> Alignment.CenterVertically
        VerticalAlignmentSchema.Top -> Alignment.Top
    }
}

/**
 * A state binding is converted by its name through BindStateUiModel.from, and null text becomes an
 * empty string.
 */
fun toBindValue(data: BindSchema): BindValue = when (data) {
    is BindSchema.State -> BindValue.State(BindStateUiModel.from(data.state.name))
    is BindSchema.Text -> BindValue.Text(data.text.orEmpty())
    is BindSchema.None -> BindValue.None
}

/**
 * Used for the non-default states in toBaseBreakpointValue. Unlike toBreakpointValue, each state
 * keeps its own horizontal alignment here.
 */
private fun toBaseItemLayoutData(properties: PropertiesSchema, isVertical: Boolean): ItemLayoutData =
    ItemLayoutData(
        properties.container?.weight,
        toBaseModifier(properties, isVertical),
        properties.container?.verticalAlignment.toVerticalAlignment(),
        properties.container?.horizontalAlignment.toHorizontalAlignment(),
    )

fun toBreakpointValue(
    properties: Breakpoints<PropertiesSchema>,
    colors: Breakpoints<ColorSchema>?,
    dimensions: Breakpoints<DimensionSchema>?,
    isVertical: Boolean,
): BreakpointValue<ItemLayoutData> {
    // Every state takes its horizontal alignment from the default properties.
    val default = ItemLayoutData(
        properties.default.container?.weight,
        toModifier(properties.default, colors?.default, dimensions?.default, isVertical),
        properties.default.container?.verticalAlignment.toVerticalAlignment(),
        properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
    )
    // A state is built only when its properties exist. Its colour and dimension come from the same
    // state's slot, so a missing slot means no shadow, a rectangular background and no border for
    // that state. Weight and vertical alignment come from the state's own container.
    val pressed = properties.pressed?.let {
        ItemLayoutData(
            it.container?.weight,
            toModifier(it, colors?.pressed, dimensions?.pressed, isVertical),
            it.container?.verticalAlignment.toVerticalAlignment(),
            properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
        )
    }
    val hovered = properties.hovered?.let {
        ItemLayoutData(
            it.container?.weight,
            toModifier(it, colors?.hovered, dimensions?.hovered, isVertical),
            it.container?.verticalAlignment.toVerticalAlignment(),
            properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
        )
    }
    val focused = properties.focused?.let {
        ItemLayoutData(
            it.container?.weight,
            toModifier(it, colors?.focused, dimensions?.focused, isVertical),
            it.container?.verticalAlignment.toVerticalAlignment(),
            properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
        )
    }
    val disabled = properties.disabled?.let {
        ItemLayoutData(
            it.container?.weight,
            toModifier(it, colors?.disabled, dimensions?.disabled, isVertical),
            it.container?.verticalAlignment.toVerticalAlignment(),
            properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
        )
    }
    // The arguments are positional in the order default, pressed, hovered, focused, disabled, so
    // they must match the BreakpointValue constructor's order.
    return BreakpointValue(default, pressed, hovered, focused, disabled)
}

/**
 * Uses toBaseModifier, so no state gets a shadow or border. The default entry is built the same
 * way as toBaseItemLayoutData would build it.
 */
fun toBaseBreakpointValue(
    properties: Breakpoints<PropertiesSchema>,
    isVertical: Boolean,
): BreakpointValue<ItemLayoutData> {
    val default = ItemLayoutData(
        properties.default.container?.weight,
        toBaseModifier(properties.default, isVertical),
        properties.default.container?.verticalAlignment.toVerticalAlignment(),
        properties.default.container?.horizontalAlignment.toHorizontalAlignment(),
    )
    val pressed = properties.pressed?.let { toBaseItemLayoutData(it, isVertical) }
    val hovered = properties.hovered?.let { toBaseItemLayoutData(it, isVertical) }
    val focused = properties.focused?.let { toBaseItemLayoutData(it, isVertical) }
    val disabled = properties.disabled?.let { toBaseItemLayoutData(it, isVertical) }
    return BreakpointValue(default, pressed, hovered, focused, disabled)
}

/**
 * A null map becomes an empty one. Keys map one-to-one and values are kept, so no entries are
 * merged.
 */
internal fun Map<BreakPointModel, Int>?.toBreakPointUiModelMap(): Map<BreakPointUiModel, Int> {
    return this?.mapKeys { (key, _) ->
        when (key) {
            BreakPointModel.Landscape -> BreakPointUiModel.Landscape
            BreakPointModel.Portrait -> BreakPointUiModel.Portrait
            BreakPointModel.Mobile -> BreakPointUiModel.Mobile
            BreakPointModel.Desktop -> BreakPointUiModel.Desktop
        }
    } ?: emptyMap()
}

/**
 * A null overflow means Visible. This mapping never produces Clip.
 */
fun ContainerOverflowModel?.toOverflowUiModel(): OverflowUiModel =
    this?.let {
        when (it) {
            ContainerOverflowModel.Visible -> OverflowUiModel.Visible
            ContainerOverflowModel.Hidden -> OverflowUiModel.Hidden
            ContainerOverflowModel.Scroll -> OverflowUiModel.Scroll
            ContainerOverflowModel.Auto -> OverflowUiModel.Auto
        }
    } ?: OverflowUiModel.Visible
