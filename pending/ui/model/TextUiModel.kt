package ui.model

import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.graphics.Color
import com.raltetia.modelmapper.uimodel.TextUiTransform

/**
 * Every property is nullable. The spacing values are Floats, while fontSize and maxLines are Ints.
 */
interface TextUiModel {
    val textAlignment: TextDecoration?
    val fontWeight: TextAlign?
    val color: ThemeColorUiModel?
    val fontFamily: String?
    val fontStyle: BaselineShift?
    val lineHeight: Float?
    val lineSpacing: Float?
    val letterSpacing: Float?
    val maxLines: Int?
    val fontSize: Int?
    val background: Color?
    val transform: TextUiTransform?
    val font: FontFamily?
}
