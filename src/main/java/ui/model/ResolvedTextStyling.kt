/*
 * Resolves text styling at read time. textColor, fontFamily and textTransform are fixed at
 * construction. Every other TextUiModel property delegates to a Compose State holder and returns
 * that holder's value at the moment it is read. Because the reads happen in the getters, a
 * composable that reads them is recomposed when any wrapped holder changes.
 */
package ui.model

import androidx.compose.runtime.State
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontStyle
import com.raltetia.modelmapper.uimodel.TextUiTransform
import androidx.compose.ui.graphics.Color
/**
 * Text styling whose values are read from state holders on every access.
 */
internal class ResolvedTextStyling(
    override val textColor: ThemeColorUiModel?,
    override val fontFamily: String?,
    override val textTransform: TextUiTransform?,
    fontWeight: State<Int?>,
    textColorState: State<Color?>,
    fontSize: State<Float>,
    lineHeight: State<Float?>,
    horizontalTextAlign: State<TextAlign?>,
    baselineTextAlign: State<BaselineShift?>,
    fontStyle: State<FontStyle?>,
    letterSpacing: State<Float?>,
    textDecoration: State<TextDecoration?>,
    lineLimit: State<Int>
) : TextUiModel {
    private val fontWeightState = fontWeight
    /**
     * The Holder suffix avoids clashing with the textColorState property that exposes the resolved
     * Color.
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
     * lineLimit and fontSize are narrowed to non-null here because their holders are State<Int>
     * and State<Float>, so these getters always yield a value.
     */
    override val lineLimit: Int
        get() = lineLimitState.value
    override val textDecoration: TextDecoration?
        get() = textDecorationState.value
    override val horizontalTextAlign: TextAlign?
        get() = horizontalTextAlignState.value
    override val fontWeight: Int?
        get() = fontWeightState.value
    override val fontStyle: FontStyle?
        get() = fontStyleState.value
    override val textColorState: Color?
        get() = textColorStateHolder.value
    override val lineHeight: Float?
        get() = lineHeightState.value
    override val baselineTextAlign: BaselineShift?
        get() = baselineTextAlignState.value
    override val letterSpacing: Float?
        get() = letterSpacingState.value
    /**
     * TextStylingUiProperties may leave fontSize null, but this getter returns whatever its holder
     * currently holds.
     */
    override val fontSize: Float
        get() = fontSizeState.value
}
