package ui.model

import X0.h_2
import X0.j_2
import o0.t0_2
import y.r_2

/**
 * Every property is nullable, so an implementation may leave any of them unset. Width uses
 * Dimension, while height uses HeightValue.
 */
interface ModifierUiModel {

    val alpha: Float?

    val alignment: j_2?

    val margin: r_2?

    val background: t0_2?

    val offset: h_2?

    val padding: r_2?

    val border: BorderUiModel?

    val backgroundImage: BackgroundImageUiModel?

    val shadow: ShadowUiModel?

    val width: Dimension?

    val height: HeightValue?

    val gradient: h_2?

    val cornerRadius: h_2?

    val weight: Float?

    val borderColor: ThemeColorUiModel?

    val spacing: h_2?
}
