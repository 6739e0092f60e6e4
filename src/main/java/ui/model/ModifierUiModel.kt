package ui.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
/**
 * Every property is nullable, so an implementation may leave any of them unset. Width uses
 * Dimension, while height uses LayoutUiModel.
 */
internal interface ModifierUiModel {

    val offset: DpOffset?

    val minHeight: Dp?

    val minWidth: Dp?

    val maxHeight: Dp?

    val maxWidth: Dp?

    val width: Dimension?

    val height: LayoutUiModel?

    val shadow: ShadowUiModel?

    val border: BorderUiModel?

    val blurRadius: Float?

    val backgroundColor: ThemeColorUiModel?

    val backgroundColorState: Color?

    val backgroundImage: BackgroundImageUiModel?

    val padding: PaddingValues?

    val margin: PaddingValues?

    val rotateZ: Float?
}
