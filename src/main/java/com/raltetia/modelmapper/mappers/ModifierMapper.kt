/*
 * Converts network styling models into Compose-facing UI models for spacing, dimension,
 * background, border, container and flex-child properties. The two list extensions,
 * transformModifier and transformContainer, take one styling block per breakpoint and use
 * caller-supplied lambdas to pull each property group out of it. They hand the per-group lists to
 * buildModifierBreakpoints or buildFlexBreakpoints, which produce one StateBlock per index with a
 * default and a pressed variant. Each variant comes from toModifierStyle or toFlexProperties,
 * which rely on small parsers for shorthand strings and on enum mappers. A null or empty input
 * list yields null, and a missing property group yields null fields or zero defaults.
 */
package com.raltetia.modelmapper.mappers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.network.model.BackgroundImage
import com.raltetia.network.model.BackgroundImagePosition
import com.raltetia.network.model.BackgroundImageScale
import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStyle
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.DimensionHeightFitValue
import com.raltetia.network.model.DimensionHeightValue
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.DimensionWidthFitValue
import com.raltetia.network.model.DimensionWidthValue
import com.raltetia.network.model.FlexAlignment
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.FlexJustification
import com.raltetia.network.model.LinkOpenTarget
import com.raltetia.network.model.SpacingStylingProperties
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.model.BackgroundImageUiModel
import ui.model.BorderStyleUiModel
import ui.model.BorderUiModel
import ui.model.ContainerProperties
import ui.model.Dimension
import ui.model.HorizontalBias
import ui.model.LayoutUiModel
import ui.model.ModifierProperties
import ui.model.ShadowUiModel
import ui.model.StateBlock
import ui.model.ThemeColorUiModel
import ui.model.VerticalBias

/**
 * Builds a single ModifierProperties from up to five optional property groups. Each group is read
 * only through safe calls, so passing all nulls gives an object whose fields are all null rather
 * than a null result. Border and container groups default to null, so callers that only deal with
 * spacing, dimension and background can omit them.
 */
internal fun toModifierStyle(
    spacingProperties: SpacingStylingProperties?,
    dimensionProperties: DimensionStylingProperties?,
    backgroundProperties: BackgroundStylingProperties?,
    borderProperties: BorderStylingProperties? = null,
    containerProperties: ContainerStylingProperties? = null,
): ModifierProperties {
    return ModifierProperties(
        offset = spacingProperties?.offset?.let { toOffset(it) },
        minHeight = dimensionProperties?.minHeight?.let { it.dp },
        minWidth = dimensionProperties?.minWidth?.let { it.dp },
        maxHeight = dimensionProperties?.maxHeight?.let { it.dp },
        maxWidth = dimensionProperties?.maxWidth?.let { it.dp },
        width = toWidth(dimensionProperties?.width),
        height = toHeight(dimensionProperties?.height),
        shadow = containerProperties?.shadow?.let {
            // The shadow color is read without a null check, while a missing blur radius, spread
            // radius or either offset axis falls back to zero.
            ShadowUiModel(
                color = ThemeColorUiModel(
                    light = it.color.light,
                    dark = it.color.dark,
                ),
                blurRadius = it.blurRadius?.dp ?: 0.dp,
                spreadRadius = it.spreadRadius ?: 0f,
                offset = DpOffset(it.offsetX?.dp ?: 0.dp, it.offsetY?.dp ?: 0.dp),
            )
        },
        border = borderProperties?.let {
            // A border model is created whenever the border group is present, even if every field
            // inside it is null. In that case the color halves are null, the radius is 0.dp and
            // the width string "0" expands to four zeros. Any style other than Dashed, including a
            // null style, becomes Solid. A width of "1 2" becomes [1, 2, 1, 2].
            BorderUiModel(
                borderColor = ThemeColorUiModel(
                    light = it.borderColor?.light,
                    dark = it.borderColor?.dark,
                ),
                borderRadius = it.borderRadius?.dp ?: 0.dp,
                borderWidth = parseFloatQuad(it.borderWidth ?: "0"),
                borderStyle = if (it.borderStyle == BorderStyle.Dashed) BorderStyleUiModel.Dashed else BorderStyleUiModel.Solid,
            )
        },
        blurRadius = containerProperties?.blur,
        backgroundColor = backgroundProperties?.backgroundColor?.let {
            ThemeColorUiModel(
                light = it.light,
                dark = it.dark,
            )
        },
        backgroundImage = backgroundProperties?.backgroundImage.toBackgroundImage(),
        padding = spacingProperties?.padding?.let { toPadding(it) },
        margin = spacingProperties?.margin?.let { toPadding(it) },
        rotateZ = dimensionProperties?.rotateZ,
    )
}

/**
 * Each lambda is applied to every element to extract one property group, so all five lists have
 * the receiver's size. Only transformBackground has no default. The other four default to a block
 * whose default value is null, which leaves that group's fields empty in the output.
 */
internal fun <T: BasicStateStylingBlock<*>> ImmutableList<T>?.transformModifier(
                                                                  transformSpacing: (T) -> BasicStateStylingBlock<SpacingStylingProperties?> = { BasicStateStylingBlock(default = null)},
                                                                  transformDimension: (T) -> BasicStateStylingBlock<DimensionStylingProperties?> = { BasicStateStylingBlock(default = null)},
                                                                  transformBackground: (T) -> BasicStateStylingBlock<BackgroundStylingProperties?>,
                                                                  transformBorder: (T) -> BasicStateStylingBlock<BorderStylingProperties?> = { BasicStateStylingBlock(default = null)},
                                                                  transformContainer: (T) -> BasicStateStylingBlock<ContainerStylingProperties?> = { BasicStateStylingBlock(default = null)}): ImmutableList<StateBlock<ModifierProperties>>? {
    val spacing = this?.map { transformSpacing(it) }?.toImmutableList()
    val dimension = this?.map { transformDimension(it) }?.toImmutableList()
    val background = this?.map { transformBackground(it) }?.toImmutableList()
    val border = this?.map { transformBorder(it) }?.toImmutableList()
    val container = this?.map { transformContainer(it) }?.toImmutableList()
    // An empty receiver returns null rather than an empty list, matching the result for a null
    // receiver.
    return this
        ?.takeUnless { it.isEmpty() }
        ?.let { buildModifierBreakpoints(spacing, dimension, background, border, container, it.size) }
}

/**
 * Produces one StateBlock per breakpoint index. getOrNull keeps a shorter or null group list from
 * throwing and treats a missing entry as an absent group. For example, with three breakpoints and
 * a null border list, all three entries get a null border.
 */
private fun buildModifierBreakpoints(
    spacingProperties: ImmutableList<BasicStateStylingBlock<SpacingStylingProperties?>>?,
    dimensionProperties: ImmutableList<BasicStateStylingBlock<DimensionStylingProperties?>>?,
    backgroundProperties: ImmutableList<BasicStateStylingBlock<BackgroundStylingProperties?>>?,
    borderProperties: ImmutableList<BasicStateStylingBlock<BorderStylingProperties?>>?,
    containerProperties: ImmutableList<BasicStateStylingBlock<ContainerStylingProperties?>>?,
    breakpoints: Int
): ImmutableList<StateBlock<ModifierProperties>> {
    return List(breakpoints) { i ->
        val defaultSpacing = spacingProperties?.getOrNull(i)?.default
        val defaultDimension = dimensionProperties?.getOrNull(i)?.default
        val defaultBackground = backgroundProperties?.getOrNull(i)?.default
        val defaultBorder = borderProperties?.getOrNull(i)?.default
        val defaultContainer = containerProperties?.getOrNull(i)?.default
        val defaultModifierStyle =
            toModifierStyle(defaultSpacing, defaultDimension, defaultBackground, defaultBorder, defaultContainer)

        // A breakpoint with no pressed values still gets a pressed ModifierProperties, one whose
        // fields are all null, because toModifierStyle always returns an object.
        val pressedSpacing = spacingProperties?.getOrNull(i)?.pressed
        val pressedDimension = dimensionProperties?.getOrNull(i)?.pressed
        val pressedBackground = backgroundProperties?.getOrNull(i)?.pressed
        val pressedBorder = borderProperties?.getOrNull(i)?.pressed
        val pressedContainer = containerProperties?.getOrNull(i)?.pressed
        val pressedModifierStyle =
            toModifierStyle(pressedSpacing, pressedDimension, pressedBackground, pressedBorder, pressedContainer)
        StateBlock(defaultValue = defaultModifierStyle, pressed = pressedModifierStyle)
    }.toImmutableList()
}

/**
 * The light and dark image URLs are carried in a ThemeColorUiModel, so the image can change with
 * the theme the same way colors do.
 */
private fun BackgroundImage?.toBackgroundImage(): BackgroundImageUiModel? =
    this?.let {
        BackgroundImageUiModel(
            url = ThemeColorUiModel(
                light = this.url.light,
                dark = this.url.dark,
            ),
            position = when (this.position) {
                // Any position not listed here falls back to TopStart.
                BackgroundImagePosition.Top -> Alignment.TopCenter
                BackgroundImagePosition.TopLeft -> Alignment.TopStart
                BackgroundImagePosition.TopRight -> Alignment.TopEnd
                BackgroundImagePosition.Center -> Alignment.Center
                BackgroundImagePosition.Left -> Alignment.CenterStart
                BackgroundImagePosition.Right -> Alignment.CenterEnd
                BackgroundImagePosition.Bottom -> Alignment.BottomCenter
                BackgroundImagePosition.BottomRight -> Alignment.BottomEnd
                BackgroundImagePosition.BottomLeft -> Alignment.BottomStart
                else -> Alignment.TopStart
            },
            scaleType = when (this.scale) {
                // Any scale not listed here falls back to FillBounds.
                BackgroundImageScale.Crop -> ContentScale.Crop
                BackgroundImageScale.Fill -> ContentScale.FillBounds
                BackgroundImageScale.Fit -> ContentScale.Fit
                else -> ContentScale.FillBounds
            },
        )
    }

// Expands one to four space-separated values into four, shorthand style; anything else becomes zeros.
private fun parseFloatQuad(width: String): ImmutableList<Float> {
    // Splitting on a single space means a doubled space yields an empty token, which fails toFloat
    // and turns the whole value into four zeros. Any other non-numeric token does the same.
    return try {
        width.split(" ").map { it.toFloat() }.toImmutableList()
    } catch (exception: Exception) {
        listOf(0f, 0f, 0f, 0f).toImmutableList()
    }.let {
        when (it.size) {
            4 -> it
            // Three values fill top, right and bottom, then repeat the second for the fourth side,
            // so "1 2 3" becomes [1, 2, 3, 2]. Five or more values fall to the else branch and
            // become zeros.
            3 -> listOf(it[0], it[1], it[2], it[1]).toImmutableList()
            2 -> listOf(it[0], it[1], it[0], it[1]).toImmutableList()
            1 -> listOf(it[0], it[0], it[0], it[0]).toImmutableList()
            else -> listOf(0f, 0f, 0f, 0f).toImmutableList()
        }
    }
}

// Non-numeric entries become 0.dp.
private fun parseDpValues(paddingString: String, sizeExpectation: Int) =
    paddingString.split(' ')
        .take(sizeExpectation)
        .map { it.toIntOrNull() ?: 0 }
        .map { it.toFloat().dp }
        .toImmutableList()

/**
 * Fit values map to Wrap or Fill. A percentage is divided by 100 before being wrapped in Ratio,
 * and a fixed width passes through unchanged.
 */
private fun toWidth(width: DimensionWidthValue?): Dimension? {
    return when (width) {
        is DimensionWidthValue.Fit -> {
            when (width.value) {
                DimensionWidthFitValue.WrapContent -> Dimension.Wrap
                DimensionWidthFitValue.FitWidth -> Dimension.Fill
            }
        }

        is DimensionWidthValue.Percentage -> Dimension.Ratio(width.value / 100)
        is DimensionWidthValue.Fixed -> Dimension.Fixed(width.value)
        null -> null
    }
}

/**
 * Heights map onto LayoutUiModel rather than Dimension. FitHeight becomes Fill, WrapContent
 * becomes Default, a fixed height is carried in Bias and a percentage is divided by 100 and
 * carried in Offset.
 */
private fun toHeight(height: DimensionHeightValue?): LayoutUiModel? = when(height) {
    is DimensionHeightValue.Fit ->
        when (height.value) {
            DimensionHeightFitValue.FitHeight -> LayoutUiModel.Fill
            DimensionHeightFitValue.WrapContent -> LayoutUiModel.Default
        }

    is DimensionHeightValue.Fixed -> LayoutUiModel.Bias(height.value)
    is DimensionHeightValue.Percentage -> LayoutUiModel.Offset(height.value / 100)
    null -> null
}

// Values follow shorthand order: top, end, bottom, start.
private fun toPadding(padding: String?): PaddingValues {
    // Starts at zero on all sides, so a null string leaves the padding at zero.
    var paddingValues: PaddingValues = PaddingValues(0.dp)
    padding?.let { parseDpValues(it, 4) }?.also {
        // parseDpValues keeps at most four tokens and uses toIntOrNull, so "1.5" becomes 0.dp and
        // a fifth token is ignored. Two values give vertical then horizontal, so "8 16" is 8.dp
        // top and bottom and 16.dp start and end.
        paddingValues = when (it.size) {
            1 -> {
                PaddingValues(it[0].value.toFloat().dp)
            }
            2 -> {
                PaddingValues(
                    vertical = it[0].value.toFloat().dp,
                    horizontal = it[1].value.toFloat().dp,
                )
            }

            // With three values the middle one is used for both start and end, so "4 8 12" gives
            // top 4, start and end 8, and bottom 12.
            3 -> {
                PaddingValues(
                    top = it[0].value.toFloat().dp,
                    bottom = it[2].value.toFloat().dp,
                    start = it[1].value.toFloat().dp,
                    end = it[1].value.toFloat().dp,
                )
            }

            4 -> {
                PaddingValues(
                    top = it[0].value.toFloat().dp,
                    bottom = it[2].value.toFloat().dp,
                    start = it[3].value.toFloat().dp,
                    end = it[1].value.toFloat().dp,
                )
            }

            else -> paddingValues
        }
    }
    return paddingValues
}

/**
 * Reads at most two tokens as x and y, and a missing token becomes 0.dp. For example, "5" gives
 * DpOffset(5.dp, 0.dp).
 */
private fun toOffset(offset: String): DpOffset =
    parseDpValues(offset, 2).let { offsetList ->
        DpOffset(x = offsetList.getOrNull(0) ?: 0.dp, y = offsetList.getOrNull(1) ?: 0.dp)
    }

/**
 * Only Internally maps to OpenLinks.Internally. A null target or any other value opens links
 * externally.
 */
internal fun toOpenLinks(openTarget: LinkOpenTarget?): OpenLinks = when (openTarget) {
    LinkOpenTarget.Internally -> OpenLinks.Internally
    else -> OpenLinks.Externally
}

/**
 * Follows the same pattern as transformModifier but with two groups, and both lambdas have
 * defaults. If neither is supplied, every breakpoint gets a ContainerProperties whose fields are
 * all null, in both its default and pressed variants.
 */
internal fun <T: BasicStateStylingBlock<*>> ImmutableList<T>?.transformContainer(
    transformFlexChild: (T) -> BasicStateStylingBlock<FlexChildStylingProperties?> = { BasicStateStylingBlock(default = null)},
    transformContainer: (T) -> BasicStateStylingBlock<ContainerStylingProperties?> = { BasicStateStylingBlock(default = null)}
): ImmutableList<StateBlock<ContainerProperties>>? {
    val container = this?.map { transformContainer(it) }?.toImmutableList()
    val flexChild = this?.map { transformFlexChild(it) }?.toImmutableList()
    return this
        ?.takeUnless { it.isEmpty() }
        ?.let { buildFlexBreakpoints(flexChild, container, it.size) }
}

/**
 * The flex-child alignSelf value is mapped once per axis, so the vertical and horizontal fields
 * receive the same HorizontalBias value.
 */
private fun toFlexProperties(
    flexChildProperties: FlexChildStylingProperties?,
    containerProperties: ContainerStylingProperties?,
): ContainerProperties {
    return ContainerProperties(
        weight = flexChildProperties?.weight,
        arrangementUiModel = containerProperties?.justifyContent?.toArrangement(),
        alignmentUiModel = containerProperties?.alignItems?.toAlignment(),
        alignSelfVertical = flexChildProperties?.alignSelf?.toAlignSelf(),
        alignSelfHorizontal = flexChildProperties?.alignSelf?.toAlignSelf(),
        gap = containerProperties?.gap,
    )
}
/**
 * Mirrors buildModifierBreakpoints. Breakpoints is the receiver's size, and getOrNull treats a
 * missing flex-child or container entry as absent for that index.
 */
private fun buildFlexBreakpoints(
    flexChildProperties: ImmutableList<BasicStateStylingBlock<FlexChildStylingProperties?>>?,
    containerProperties: ImmutableList<BasicStateStylingBlock<ContainerStylingProperties?>>?,
    breakpoints: Int
): ImmutableList<StateBlock<ContainerProperties>> {
    return List(breakpoints) { i ->
        val defaultFlexChildStyle = flexChildProperties?.getOrNull(i)?.default
        val defaultContainerStyle = containerProperties?.getOrNull(i)?.default
        val defaultModifierStyle = toFlexProperties(defaultFlexChildStyle, defaultContainerStyle)

        val pressedFlexChildStyle = flexChildProperties?.getOrNull(i)?.pressed
        val pressedContainerStyle = containerProperties?.getOrNull(i)?.pressed
        val pressedModifierStyle = toFlexProperties(pressedFlexChildStyle, pressedContainerStyle)
        StateBlock(defaultValue = defaultModifierStyle, pressed = pressedModifierStyle)
    }.toImmutableList()
}

/**
 * Stretch becomes Extended, and the flex start and end values become Start and End.
 */
private fun FlexAlignment.toAlignSelf(): HorizontalBias? {
    return when (this) {
        FlexAlignment.Stretch -> HorizontalBias.Extended
        FlexAlignment.Center -> HorizontalBias.Center
        FlexAlignment.FlexStart -> HorizontalBias.Start
        FlexAlignment.FlexEnd -> HorizontalBias.End
    }
}

/**
 * Uses the same case-by-case mapping as toAlignSelf, but it is applied to the container's
 * alignItems.
 */
private fun FlexAlignment.toAlignment(): HorizontalBias? {
    return when (this) {
        FlexAlignment.Stretch -> HorizontalBias.Extended
        FlexAlignment.Center -> HorizontalBias.Center
        FlexAlignment.FlexStart -> HorizontalBias.Start
        FlexAlignment.FlexEnd -> HorizontalBias.End
    }
}

/**
 * justifyContent is mapped onto VerticalBias, with FlexStart becoming Top, Center becoming Center
 * and FlexEnd becoming Bottom.
 */
private fun FlexJustification.toArrangement(): VerticalBias? {
    return when (this) {
        FlexJustification.FlexStart -> VerticalBias.Top
        FlexJustification.Center -> VerticalBias.Center
        FlexJustification.FlexEnd -> VerticalBias.Bottom
    }
}
