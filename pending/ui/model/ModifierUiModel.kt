package ui.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
/**
 * Every property is nullable, so an implementation may leave any of them unset. Width uses
 * Dimension, while height uses HeightValue.
 */
interface ModifierUiModel {

    val alpha: Float?

    val alignment: DpOffset?

    val margin: PaddingValues?

    val background: Color?

    val offset: Dp?

    val padding: PaddingValues?

    val border: BorderUiModel?

    val backgroundImage: BackgroundImageUiModel?

    val shadow: ShadowUiModel?

    val width: Dimension?

    val height: HeightValue?

    val gradient: Dp?

    val cornerRadius: Dp?

    val weight: Float?

    val borderColor: ThemeColorUiModel?

    val spacing: Dp?
}
