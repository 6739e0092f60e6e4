/*
 * Decodes the float made by HeightToVector into an optional LayoutUiModel height.
 */
package com.raltetia.roktux.component

import ui.model.LayoutUiModel
import androidx.compose.animation.core.AnimationVector1D

internal object VectorToHeight : (AnimationVector1D) -> LayoutUiModel? {
    public override operator fun invoke(vector: AnimationVector1D): LayoutUiModel? {
        // 0f, -1f and -2f are matched exactly before the range test, so those values never become
        // Offset. Values above 1, such as 1.5f, become Bias; all others, such as 0.5f or -3f,
        // become Offset.
        return when (vector.value) {
            0f -> null
            -1f -> LayoutUiModel.Default
            -2f -> LayoutUiModel.Fill
            else -> {
                if (vector.value > 1) {
                    LayoutUiModel.Bias(vector.value)
                } else {
                    LayoutUiModel.Offset(vector.value)
                }
            }
        }
    }
}
