package ui.model

import X0.h_2
import ni.c_2

/**
 * borderRadius, borderWidth and borderStyle have no defaults and must always be supplied.
 */
data class BorderUiModel(
    val borderColor: ThemeColorUiModel? = null,
    val borderRadius: h_2,
    val borderWidth: c_2<Float>,
    val borderStyle: BorderStyle2,
    val useTopCornerRadius: Boolean = false,
)
