package ui.model

import L0.y_2
import com.raltetia.modelmapper.uimodel.TextUiTransform

/**
 * Pairs a text value with the style, transform and line limit applied to it.
 */
data class TextStyleUiState(
    val textStyle: y_2,
    val value: String,
    val textTransform: TextUiTransform,
    val lineLimit: Int
)
