/*
 * Bundles a Compose TextStyle with its text value, transform and line limit, all non-null.
 */
package ui.model

import androidx.compose.ui.text.TextStyle
import com.raltetia.modelmapper.uimodel.TextUiTransform

internal data class TextStyleUiState(
    val textStyle: TextStyle,
    val value: String,
    val textTransform: TextUiTransform,
    val lineLimit: Int
)
