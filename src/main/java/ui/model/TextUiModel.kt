/*
 * Describes the text styling a component may set. It mixes Compose text types with raw numbers and
 * strings for size, family, weight and spacing.
 */
package ui.model

import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.graphics.Color
import com.raltetia.modelmapper.uimodel.TextUiTransform

/**
 * Every property is nullable. lineHeight, letterSpacing and fontSize are Floats, fontWeight and
 * lineLimit are Ints.
 */
internal interface TextUiModel {
    /**
     * textColor is a theme colour model while textColorState is a plain Compose Color, and nothing
     * here ranks them if both are set.
     */
    val textColor: ThemeColorUiModel?
    val textColorState: Color?
    val fontSize: Float?
    val fontFamily: String?
    val fontWeight: Int?
    val lineHeight: Float?
    val horizontalTextAlign: TextAlign?
    val baselineTextAlign: BaselineShift?
    val fontStyle: FontStyle?
    val textTransform: TextUiTransform?
    val letterSpacing: Float?
    val textDecoration: TextDecoration?
    val lineLimit: Int?
}
