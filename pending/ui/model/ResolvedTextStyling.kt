package ui.model

import V.p0_2
import W0.a_2
import W0.g_2
import W0.h_2
import androidx.compose.ui.text.font.FontStyle
import com.raltetia.modelmapper.uimodel.TextUiTransform
import o0.t0_2

/**
 * Text styling whose values are read from state holders on every access.
 */
class ResolvedTextStyling(
    override val textColor: ThemeColorUiModel?,
    override val fontFamily: String?,
    override val textTransform: TextUiTransform?,
    fontWeight: p0_2<Int?>,
    textColorState: p0_2<t0_2?>,
    fontSize: p0_2<Float>,
    lineHeight: p0_2<Float?>,
    horizontalTextAlign: p0_2<g_2?>,
    baselineTextAlign: p0_2<a_2?>,
    fontStyle: p0_2<FontStyle?>,
    letterSpacing: p0_2<Float?>,
    textDecoration: p0_2<h_2?>,
    lineLimit: p0_2<Int>
) : TextUiModel {
    /**
     * Only textColor, fontFamily and textTransform are fixed; every other property is backed by
     * one of these holders and re-read on each access.
     */
    private val fontWeightState = fontWeight
    /**
     * The name differs from the overridden textColorState property, which would otherwise clash
     * with it.
     */
    private val textColorStateHolder = textColorState
    private val fontSizeState = fontSize
    private val lineHeightState = lineHeight
    private val horizontalTextAlignState = horizontalTextAlign
    private val baselineTextAlignState = baselineTextAlign
    private val fontStyleState = fontStyle
    private val letterSpacingState = letterSpacing
    private val textDecorationState = textDecoration
    private val lineLimitState = lineLimit

    /**
     * lineLimit and fontSize are non-null here, unlike in TextStylingUiProperties, so their
     * holders always supply a value.
     */
    override val lineLimit: Int
        get() = lineLimitState.value
    override val textDecoration: h_2?
        get() = textDecorationState.value
    override val horizontalTextAlign: g_2?
        get() = horizontalTextAlignState.value
    override val fontWeight: Int?
        get() = fontWeightState.value
    override val fontStyle: FontStyle?
        get() = fontStyleState.value
    override val textColorState: t0_2?
        get() = textColorStateHolder.value
    override val lineHeight: Float?
        get() = lineHeightState.value
    override val baselineTextAlign: a_2?
        get() = baselineTextAlignState.value
    override val letterSpacing: Float?
        get() = letterSpacingState.value
    override val fontSize: Float
        get() = fontSizeState.value
}
