/*
 * Converts network text styling into Compose-based UI text properties, one default/pressed
 * StateBlock per breakpoint. transformTextStyles runs a caller-supplied conversion over each
 * breakpoint's block, buildBreakpointStyles then turns every block's default and pressed styles
 * through toTextStyleModel, and that function maps each set enum through the small private
 * converters to Compose values. mapInlineTextStyles is one such caller-side conversion, reshaping
 * inline styles via TextStylingPropertiesSelector so they follow the same path.
 */
package com.raltetia.modelmapper.mappers

import ui.model.StateBlock
import ui.model.TextStylingUiProperties
import ui.model.ThemeColorUiModel
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration as ComposeTextDecoration
import androidx.compose.ui.text.font.FontStyle as ComposeFontStyle
import androidx.compose.ui.text.font.FontWeight as ComposeFontWeight
import com.raltetia.modelmapper.uimodel.TextUiTransform
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.FontBaselineAlignment
import com.raltetia.network.model.FontJustification
import com.raltetia.network.model.FontStyle
import com.raltetia.network.model.FontWeight
import com.raltetia.network.model.InLineTextStyle
import com.raltetia.network.model.TextDecoration
import com.raltetia.network.model.TextStylingProperties
import com.raltetia.network.model.TextTransform
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Reshapes inline text styles into full text styling properties so they can be handed to
 * transformTextStyles like any other text style block.
 */
internal fun BasicStateStylingBlock<InLineTextStyle>.mapInlineTextStyles(): BasicStateStylingBlock<TextStylingProperties> =
    ValueMapper.map(this, TextStylingPropertiesSelector)

/**
 * Super and Sub become Compose's superscript and subscript shifts, while Baseline means no shift
 * at all.
 */
private fun toBaselineAlignmentValue(baselineTextAlign: FontBaselineAlignment) =
    when (baselineTextAlign) {
        FontBaselineAlignment.Super -> BaselineShift.Superscript
        FontBaselineAlignment.Sub -> BaselineShift.Subscript
        FontBaselineAlignment.Baseline -> BaselineShift.None
    }

private fun toFontStyleValue(fontStyle: FontStyle) =
    when (fontStyle) {
        FontStyle.Italic -> ComposeFontStyle.Italic
        FontStyle.Normal -> ComposeFontStyle.Normal
    }

/**
 * Yields the plain numeric weight instead of the Compose FontWeight object, for example W700 gives
 * 700.
 */
private fun toFontWeightValue(fontWeight: FontWeight) =
    when (fontWeight) {
        FontWeight.W100 -> ComposeFontWeight.W100.weight
        FontWeight.W200 -> ComposeFontWeight.W200.weight
        FontWeight.W300 -> ComposeFontWeight.W300.weight
        FontWeight.W400 -> ComposeFontWeight.W400.weight
        FontWeight.W500 -> ComposeFontWeight.W500.weight
        FontWeight.W600 -> ComposeFontWeight.W600.weight
        FontWeight.W700 -> ComposeFontWeight.W700.weight
        FontWeight.W800 -> ComposeFontWeight.W800.weight
        FontWeight.W900 -> ComposeFontWeight.W900.weight
    }

private fun toJustificationValue(fontJustification: FontJustification) =
    when (fontJustification) {
        FontJustification.Left -> TextAlign.Left
        FontJustification.Right -> TextAlign.Right
        FontJustification.Center -> TextAlign.Center
        FontJustification.Start -> TextAlign.Start
        FontJustification.End -> TextAlign.End
        FontJustification.Justify -> TextAlign.Justify
    }

private fun toTextDecorationValue(textDecoration: TextDecoration) =
    when (textDecoration) {
        TextDecoration.Underline -> ComposeTextDecoration.Underline
        // Compose calls a strike-through line LineThrough, so the name changes here.
        TextDecoration.StrikeThrough -> ComposeTextDecoration.LineThrough
        TextDecoration.None -> ComposeTextDecoration.None
    }

// Returns null when the list is null or empty.
internal fun <T : BasicStateStylingBlock<*>> ImmutableList<out T>?.transformTextStyles(transformTextStyle: (T) -> BasicStateStylingBlock<TextStylingProperties>): ImmutableList<StateBlock<TextStylingUiProperties>>? {
    // The transform runs on every element before the emptiness check below, so it is called even
    // when the result is later dropped.
    val textList = this?.map { transformTextStyle(it) }?.toImmutableList()

    // An empty list gives null, not an empty list, and the input size sets the number of
    // breakpoints built.
    return this?.takeIf { it.isNotEmpty() }?.let {
        buildBreakpointStyles(
            breakpoints = it.size,
            textStylingProperties = textList
        )
    }
}

private fun buildBreakpointStyles(breakpoints: Int, textStylingProperties: ImmutableList<BasicStateStylingBlock<TextStylingProperties>>?): ImmutableList<StateBlock<TextStylingUiProperties>> {
    // Each index from 0 to breakpoints minus 1 becomes one StateBlock; for three blocks that means
    // indices 0, 1 and 2. getOrNull keeps a null or shorter list from throwing, and such a missing
    // style falls back to default UI properties.
    return (0 until breakpoints).map { breakpoint ->

        val defaultStyles = toTextStyleModel(textStylingProperties?.getOrNull(breakpoint)?.default)
        val pressedStyles = toTextStyleModel(textStylingProperties?.getOrNull(breakpoint)?.pressed)

        StateBlock(defaultValue = defaultStyles, pressed = pressedStyles)
    }.toImmutableList()
}

internal fun toTextStyleModel(textStylingProperties: TextStylingProperties?): TextStylingUiProperties {
    // A null input gives an all-default properties object rather than null, so both states of
    // every StateBlock are always non-null.
    textStylingProperties ?: return TextStylingUiProperties()
    return with(textStylingProperties) {
        // Enums are converted only when set and otherwise stay null; font family, size, line
        // height, letter spacing and line limit pass through unchanged, and the color is split
        // into a light/dark theme model.
        TextStylingUiProperties(
            textColor = textColor?.let { colorProperties ->
                ThemeColorUiModel(light = colorProperties.light, dark = colorProperties.dark)
            },
            fontFamily = fontFamily,
            fontSize = fontSize,
            fontWeight = fontWeight?.let { toFontWeightValue(it) },
            fontStyle = fontStyle?.let { toFontStyleValue(it) },
            lineHeight = lineHeight,
            letterSpacing = letterSpacing,
            textTransform = textTransform?.let { toTextUiTransform(it) },
            horizontalTextAlign = horizontalTextAlign?.let { toJustificationValue(it) },
            baselineTextAlign = baselineTextAlign?.let { toBaselineAlignmentValue(it) },
            textDecoration = textDecoration?.let { toTextDecorationValue(it) },
            lineLimit = lineLimit
        )
    }
}

/**
 * Each network transform maps to the UI transform of the same name.
 */
private fun toTextUiTransform(textTransform: TextTransform): TextUiTransform = when (textTransform) {
    TextTransform.Capitalize -> TextUiTransform.Capitalize
    TextTransform.Uppercase -> TextUiTransform.Uppercase
    TextTransform.Lowercase -> TextUiTransform.Lowercase
    TextTransform.None -> TextUiTransform.None
}
