/*
 * Maps a rich-text layout model into the UI models used to draw text. Small resolver functions
 * turn each optional style enum into a typography value. toStyledTextUiModel uses them to build
 * one StyledTextUiModel per style entry, and toStyledTextGroup does this for every pseudo-state.
 * toLayoutUiModel then assembles the element styles, text styles and, for linked text, link
 * styles. When the first element's base state has a background, that background wraps the whole
 * component once and is cleared from every element.
 */
package com.raltetia.core.uimodel

import K0.a_2
import K0.g_2
import K0.h_2

import L0.u_2
import L0.v_2

import binding.TextValue

import layout.BackgroundPropertiesModel
import layout.FontSize
import layout.FontStyleModel
import layout.FontWeightModel
import layout.PseudoStateValue
import layout.RichTextLayout
import layout.TextAlignModel
import layout.TextDecorationModel
import layout.TextStyleModel
import layout.TextTransform
import layout.getValue

import ui.BreakpointValue
import ui.ComponentUiModel
import ui.StyledTextUiModel
import ui.TextUiModel
import ui.TextVariantUiModel
import ui.wrapWithBackground

import androidx.compose.ui.text.font.m_2
import androidx.compose.ui.text.font.FontWeight
import g0.q0_2

import java.util.Locale

/**
 * A missing size resolves to the same value as Large, so the result is never null.
 */
fun resolveFontSize(fontSize: FontSize?): Float = when (fontSize) {
    FontSize.Small -> a_2.b.b()
    FontSize.Medium -> a_2.b.c()
    FontSize.Large, null -> a_2.b.a()
}

/**
 * Null stays null so the caller can leave the style unset, unlike Normal, which gives an explicit
 * value.
 */
fun resolveFontStyle(fontStyle: FontStyleModel?): m_2? = when (fontStyle) {
    null -> null
    FontStyleModel.Normal -> m_2.c(m_2.b.a())
    FontStyleModel.Italic -> m_2.c(m_2.b.b())
}

/**
 * Each of the nine weights maps to its own FontWeight value, and null passes through as null.
 */
fun resolveFontWeight(fontWeight: FontWeightModel?): FontWeight? = when (fontWeight) {
    null -> null
    FontWeightModel.Thin -> FontWeight.b.f()
    FontWeightModel.ExtraLight -> FontWeight.b.g()
    FontWeightModel.Light -> FontWeight.b.h()
    FontWeightModel.Normal -> FontWeight.b.i()
    FontWeightModel.Medium -> FontWeight.b.j()
    FontWeightModel.SemiBold -> FontWeight.b.k()
    FontWeightModel.Bold -> FontWeight.b.l()
    FontWeightModel.ExtraBold -> FontWeight.b.m()
    FontWeightModel.Black -> FontWeight.b.n()
}

/**
 * The parameter is non-null, so every style gets an explicit alignment value.
 */
fun resolveTextAlign(horizontalTextAlign: TextAlignModel): Int = when (horizontalTextAlign) {
    TextAlignModel.Left -> g_2.b.a()
    TextAlignModel.Right -> g_2.b.b()
    TextAlignModel.Center -> g_2.b.c()
    TextAlignModel.Justify -> g_2.b.d()
    TextAlignModel.Start -> g_2.b.e()
    TextAlignModel.End -> g_2.b.f()
}

/**
 * None maps to an explicit value, which is not the same as null, so it differs from leaving
 * decoration unset.
 */
fun resolveTextDecoration(decoration: TextDecorationModel?): h_2? = when (decoration) {
    null -> null
    TextDecorationModel.Underline -> h_2.b.c()
    TextDecorationModel.None -> h_2.b.b()
    TextDecorationModel.LineThrough -> h_2.b.d()
}

/**
 * Null and None both map to TextTransformUiModel.None.
 */
fun mapTextTransform(transform: TextTransform?): TextTransformUiModel = when (transform) {
    TextTransform.Capitalize -> TextTransformUiModel.Capitalize
    TextTransform.Lowercase -> TextTransformUiModel.Lowercase
    TextTransform.None, null -> TextTransformUiModel.None
    TextTransform.UpperCase -> TextTransformUiModel.UpperCase
}

/**
 * Only literal text is transformed. A literal with a null value becomes an empty string, and Empty
 * becomes BindValue.None whatever the transform is.
 */
fun transformText(text: TextValue, transform: TextTransform?): BindValue {
    if (transform == null) return text.toBindValue()

    return when (text) {
        is TextValue.Literal -> BindValue.Literal(applyTextTransform(text.value.orEmpty(), transform))
        is TextValue.Bound -> text.toBindValue() // bound values are passed through untransformed
        is TextValue.Empty -> BindValue.None
    }
}

/**
 * Kotlin's lowercase() and uppercase() do not depend on locale, but Capitalize title-cases with
 * the default locale. Capitalize splits on single spaces only and changes just the first character
 * of each piece. For example, "hello wORLD" gives "Hello WORLD", and tabs or newlines do not start
 * a new word.
 */
fun applyTextTransform(text: String, transform: TextTransform?): String = when (transform) {
    TextTransform.Lowercase -> text.lowercase()
    TextTransform.UpperCase -> text.uppercase()
    TextTransform.Capitalize -> text.split(" ").joinToString(" ") { word ->
        word.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString() }
    }
    TextTransform.None, null -> text
}

/**
 * Every optional style field falls back to a fixed default. hideCloseButton is passed to the
 * color's getValue to choose the color string, which colorFromString then parses.
 */
private fun TextStyleModel.toStyledTextUiModel(
    text: TextValue,
    hideCloseButton: Boolean
): StyledTextUiModel {
    // The transform is applied to literal text here and is also recorded in textTransform.
    val bindText = transformText(text, transform)

    // A missing maxLines becomes Int.MAX_VALUE, which puts no limit on the line count.
    return StyledTextUiModel(
        text = bindText,
        color = color?.getValue(hideCloseButton)?.let { colorFromString(it) } ?: q0_2.b.h(),
        lineHeight = lineHeight?.let { v_2.e(it) } ?: u_2.b.a(),
        fontFamily = fontFamily,
        fontWeight = resolveFontWeight(fontWeight),
        letterSpacing = letterSpacing?.let { v_2.e(it) } ?: u_2.b.a(),
        textAlign = resolveTextAlign(textAlign),
        fontSize = a_2.d(resolveFontSize(fontSize)),
        fontStyle = resolveFontStyle(fontStyle),
        textIndent = textIndent?.let { v_2.e(it) } ?: u_2.b.a(),
        textDecoration = resolveTextDecoration(decoration),
        textTransform = mapTextTransform(transform),
        maxLines = maxLines ?: Int.MAX_VALUE,
    )
}

/**
 * Works the same way for Variant and Linked layouts. Linked also builds link styles and a link
 * action, and both kinds are wrapped in the shared background when there is one.
 */
fun RichTextLayout.toLayoutUiModel(hideCloseButton: Boolean): ComponentUiModel {
    val fragments = elements
    // Only the base state of the first element decides whether the background is shared, and only
    // when the background has a non-null value.
    val wrappedItemLayout = fragments?.firstOrNull()?.base?.background?.value

    // the shared background is applied once by wrapWithBackground, so every element drops its own
    val globalStyles =
        if (wrappedItemLayout != null) {
            // The background is cleared in every pseudo-state, not only in the base, so no element
            // draws a background under the shared one.
            elements?.map { fragment ->
                fragment
                    .copy(
                        base = fragment.base.copy(background = null),
                        hovered = fragment.hovered?.copy(background = null),
                        pressed = fragment.pressed?.copy(background = null),
                        focused = fragment.focused?.copy(background = null),
                        disabled = fragment.disabled?.copy(background = null),
                    )
                    .toStyles(hideCloseButton = hideCloseButton)
            }
        } else {
            elements?.map { it.toStyles(hideCloseButton = hideCloseButton) }
        }

    // There is one BreakpointValue per style entry, and each one is built from the same text.
    val textStyles = if (textStyles.isNotEmpty()) {
        textStyles.map { styles ->
            toStyledTextGroup(
                text = text,
                styles = styles,
                hideCloseButton = hideCloseButton
            )
        }
    } else {
        // With no text styles, a single base-only style is used. It has no transform, the usual
        // fallback color, spacing and indent, and no line limit.
        listOf(
            BreakpointValue(
                base = StyledTextUiModel(
                    text = transformText(text, TextTransform.None),
                    color = q0_2.b.h(),
                    lineHeight = u_2.b.a(),
                    letterSpacing = u_2.b.a(),
                    textAlign = g_2.b.f(),
                    textIndent = u_2.b.a(),
                    maxLines = Int.MAX_VALUE,
                )
            )
        )
    }

    // The two branches differ only in the component type and in the link styles and action that
    // Linked adds.
    return when (this) {
        is RichTextLayout.Variant -> {
            val component = TextVariantUiModel(
                styles = globalStyles,
                textStyles = textStyles,
            )

            if (wrappedItemLayout != null) {
                // The cast cannot fail: wrappedItemLayout is non-null only when this background is
                // non-null. If wrapWithBackground returns null, the unwrapped component is used
                // instead.
                component.wrapWithBackground(
                    background = elements?.firstOrNull()?.base?.background as BackgroundPropertiesModel,
                    hideCloseButton = hideCloseButton,
                ) ?: component
            } else {
                component
            }
        }

        is RichTextLayout.Linked -> {
            // Link styles are built the same way as text styles, with the same single-default
            // fallback when the list is empty.
            val wrappedLinkStyles =
                if (linkStyles.isNotEmpty()) {
                    linkStyles.map { styles ->
                        toStyledTextGroup(
                            text = text,
                            styles = styles,
                            hideCloseButton = hideCloseButton
                        )
                    }
                } else {
                    listOf(
                        BreakpointValue(
                            base = StyledTextUiModel(
                                text = transformText(text, TextTransform.None),
                                color = q0_2.b.h(),
                                lineHeight = u_2.b.a(),
                                letterSpacing = u_2.b.a(),
                                textAlign = g_2.b.f(),
                                textIndent = u_2.b.a(),
                                maxLines = Int.MAX_VALUE,
                            )
                        )
                    )
                }

            val component = TextUiModel(
                styles = globalStyles,
                textStyles = textStyles,
                linkStyles = wrappedLinkStyles,
                action = linkTarget.toLinkTarget(),
            )

            // The wrapping follows the Variant branch: the cast holds for the same reason, and a
            // null result falls back to the unwrapped component.
            if (wrappedItemLayout != null) {
                component.wrapWithBackground(
                    background = elements?.firstOrNull()?.base?.background as BackgroundPropertiesModel,
                    hideCloseButton = hideCloseButton,
                ) ?: component
            } else {
                component
            }
        }
    }
}

/**
 * The base state is always converted. Each other pseudo-state becomes null when it is absent, so
 * the UI model has no style for that state.
 */
fun toStyledTextGroup(
    text: TextValue,
    styles: PseudoStateValue<TextStyleModel>,
    hideCloseButton: Boolean
): BreakpointValue<StyledTextUiModel> = BreakpointValue(
    base = styles.base.toStyledTextUiModel(text, hideCloseButton),
    hovered = styles.hovered?.let { it.toStyledTextUiModel(text, hideCloseButton) },
    pressed = styles.pressed?.let { it.toStyledTextUiModel(text, hideCloseButton) },
    focused = styles.focused?.let { it.toStyledTextUiModel(text, hideCloseButton) },
    disabled = styles.disabled?.let { it.toStyledTextUiModel(text, hideCloseButton) },
)
