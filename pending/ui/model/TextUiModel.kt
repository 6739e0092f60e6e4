package ui.model

import W0.a_2
import W0.g_2
import W0.h_2
import androidx.compose.ui.text.font.q_2
import o0.t0_2
import com.raltetia.modelmapper.uimodel.TextUiTransform

/**
 * Every property is nullable. The spacing values are Floats, while fontSize and maxLines are Ints.
 */
interface TextUiModel {
    val textAlignment: h_2?
    val fontWeight: g_2?
    val color: ThemeColorUiModel?
    val fontFamily: String?
    val fontStyle: a_2?
    val lineHeight: Float?
    val lineSpacing: Float?
    val letterSpacing: Float?
    val maxLines: Int?
    val fontSize: Int?
    val background: t0_2?
    val transform: TextUiTransform?
    val font: q_2?
}
