/*
 * Renders one text element for a given item index and pseudo state, choosing per-item layout and
 * style values by that index and then drawing either link-capable HTML text for TextUiModel or a
 * plain ellipsized Text otherwise. The displayed string comes from the style's bind value: either
 * literal text with offer placeholders filled from ComponentState, or the one-based offer number.
 * Font families are resolved through the font store from the composition locals and cached per
 * font name. Link clicks are forwarded to the caller as URL events carrying the model's link
 * target.
 */
package com.raltetia.core.uicomponent

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import com.raltetia.core.designsystem.component.HtmlText
import com.raltetia.core.designsystem.component.SpanTransform
import com.raltetia.core.di.LocalFontFamilyStore
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.BindValue
import com.raltetia.core.uimodel.TextTransformUiModel
import com.raltetia.core.uimodel.resolvePseudoState
import model.ComponentState
import model.PageCalculator
import model.PseudoState
import model.TextBaseUiModel
import model.TextUiModel
import kotlin.math.ceil

/**
 * Draws nothing when the bind value is neither Text nor Offer, or when the resolved string is
 * empty.
 */
@Composable
internal fun TextComponent(
    uiModel: TextBaseUiModel,
    index: Int,
    componentState: ComponentState,
    pseudoState: PseudoState,
    onEventSent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clamps the index to the last layout entry: with three layout values an index of 5 becomes 2,
    // and a null or empty list gives 0.
    val forEachIndex = if (index <= (uiModel.layoutValues?.size ?: 0) - 1) {
        index
    } else if (!uiModel.layoutValues.isNullOrEmpty()) {
        (uiModel.layoutValues?.size ?: 0) - 1
    } else {
        0
    }
    val layout =
        resolvePseudoState(pseudoState, forEachIndex, uiModel.layoutValues)
    val layoutModifier = layout?.modifier ?: Modifier
    // When no value matches the pseudo state, the base style of the first entry is used.
    val styleValues = resolvePseudoState(pseudoState, forEachIndex, uiModel.styleValues)
        ?: uiModel.styleValues[0].base
    val pageIndex = PageCalculator.pageOf(index, componentState.pageSize)
    // For Offer, an offerIndex of 0 shows "1".
    val text = when (val bindValue = styleValues.bindValue) {
        is BindValue.Text -> bindValue.value.replaceOfferPlaceholders(componentState, pageIndex)
        is BindValue.Offer -> (componentState.offerIndex + 1).toString()
        else -> return
    }

    if (text.isNotEmpty()) {
        // Only TextUiModel supplies textValues and linkOpenTarget, so other text models go to the
        // plain Text branch, which has no link handling.
        if (uiModel is TextUiModel) {
            // Applies the same clamping as for the layout to textValues, so each list can have its
            // own length.
            val textIndex = if (index <= uiModel.textValues.size - 1) {
                index
            } else if (uiModel.textValues.isNotEmpty()) {
                uiModel.textValues.size - 1
            } else {
                0
            }
            val selectedStyleModel = uiModel.textValues.getOrNull(textIndex)?.selected
            val hoveredStyleModel = uiModel.textValues.getOrNull(textIndex)?.hovered
            val pressedStyleModel = uiModel.textValues.getOrNull(textIndex)?.pressed
            val focusedStyleModel = uiModel.textValues.getOrNull(textIndex)?.focused
            val baseStyleModel = uiModel.textValues.getOrNull(textIndex)?.base ?: uiModel.textValues[0].base
            // States are checked in a fixed priority of selected, hovered, pressed, then focused.
            // A state that is active but has no model of its own falls through to the next, and
            // base is used last.
            val styleModel = if (pseudoState.selected && selectedStyleModel != null) {
                selectedStyleModel
            } else if (pseudoState.hovered && hoveredStyleModel != null) {
                hoveredStyleModel
            } else if (pseudoState.pressed && pressedStyleModel != null) {
                pressedStyleModel
            } else if (pseudoState.focused && focusedStyleModel != null) {
                focusedStyleModel
            } else {
                baseStyleModel
            }
            // The body text takes its style from styleValues, while link spans take theirs from
            // the state-selected styleModel, so links can change their look on hover or press
            // while the surrounding text stays the same.
            HtmlText(
                text = text,
                color = styleValues.color,
                fontSize = styleValues.fontSize,
                lineHeight = styleValues.lineHeight,
                maxLines = styleValues.maxLines,
                letterSpacing = styleValues.letterSpacing,
                modifier = modifier.then(layoutModifier),
                fontFamily = getFontFamily(styleValues.text, onEventSent) ?: FontFamily.Default,
                fontWeight = styleValues.fontWeight,
                textAlign = styleValues.textAlign,
                baselineShift = styleValues.baselineShift,
                fontStyle = styleValues.fontStyle,
                textDecoration = styleValues.textDecoration,
                onClickListener = {
                    onEventSent(
                        UiEvent.UrlEvent(
                            url = it,
                            linkOpenTarget = uiModel.linkOpenTarget
                        )
                    )
                },
                linkSpanStyle = SpanStyle(
                    color = styleModel.color,
                    fontSize = styleModel.fontSize,
                    fontWeight = styleModel.fontWeight,
                    fontStyle = styleModel.fontStyle,
                    fontFamily = getFontFamily(styleModel.text, onEventSent) ?: FontFamily.Default,
                    letterSpacing = styleModel.letterSpacing,
                    textDecoration = styleModel.textDecoration,
                    baselineShift = styleModel.baselineShift
                ),
                linkSpanTransform = styleModel.textTransform.getSpanTextTransform()
            )
        } else {
            // Text without link styling truncates with an ellipsis once it exceeds maxLines.
            Text(
                text = text,
                style = TextStyle(
                    color = styleValues.color,
                    fontSize = styleValues.fontSize,
                    fontWeight = styleValues.fontWeight,
                    fontFamily = getFontFamily(styleValues.text, onEventSent) ?: FontFamily.Default,
                    textAlign = styleValues.textAlign,
                    textDecoration = styleValues.textDecoration,
                    fontStyle = styleValues.fontStyle,
                    letterSpacing = styleValues.letterSpacing,
                    baselineShift = styleValues.baselineShift,
                    lineHeight = styleValues.lineHeight
                ),
                maxLines = styleValues.maxLines,
                overflow = TextOverflow.Ellipsis,
                modifier = modifier.then(layoutModifier),
            )
        }
    }
}

@Composable
private fun getFontFamily(fontValue: String?, onEventSent: (UiEvent) -> Unit): FontFamily? {
    // These are read outside remember because composition locals can only be read in composable
    // scope. A null result makes callers use FontFamily.Default.
    val context = LocalContext.current
    val fontFamilyStore = LocalFontFamilyStore.current
    // remember is keyed on the font name, so the font is resolved again only when it changes.
    return remember(fontValue) {
        if (fontValue != null) fontFamilyStore.resolve(fontValue, context, onEventSent) else null
    }
}

@Composable
private fun TextTransformUiModel.getSpanTextTransform(): SpanTransform {
    val textTransform = this
    // The when has no else branch, so each new TextTransformUiModel case needs a mapping here for
    // the code to compile.
    return remember(key1 = textTransform) {
        when (textTransform) {
            TextTransformUiModel.None -> SpanTransform.None
            TextTransformUiModel.Capitalize -> SpanTransform.Capitalize
            TextTransformUiModel.UpperCase -> SpanTransform.UpperCase
            TextTransformUiModel.Lowercase -> SpanTransform.Lowercase
        }
    }
}

// Replaces the offer placeholders with the current page number and the total page count.
private fun String.replaceOfferPlaceholders(componentState: ComponentState, pageIndex: Int): String {
    // With pageSize 2, an offerIndex of 4 gives ceil(4 / 2.0) + 1 = 3 for the current value, and
    // an offerCount of 5 gives ceil(2.5) = 3 for the total.
    val placeholders = mapOf(
        "%^CURRENT_OFFER^%" to (ceil(componentState.offerIndex / componentState.pageSize.toDouble()).toInt() + 1).toString(),
        "%^TOTAL_OFFERS^%" to ceil(componentState.offerCount / componentState.pageSize.toDouble()).toInt().toString()
    )
    // Each entry is applied in turn to the running string and replaces all of its occurrences, so
    // text without placeholders comes back unchanged.
    return placeholders.entries.fold(this) { text, placeholder ->
        text.replace(
            oldValue = placeholder.key,
            newValue = placeholder.value
        )
    }
}
