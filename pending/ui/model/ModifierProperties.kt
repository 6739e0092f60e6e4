package ui.model

import X0.h_2
import X0.j_2
import o0.t0_2
import y.r_2

/**
 * Every field defaults to null, so a caller sets only what it needs. backgroundImage is the only
 * var, so it can be replaced after construction, and equals and hashCode read its current value.
 */
data class ModifierProperties(
    val offset: j_2? = null,
    override val minHeight: h_2? = null,
    val minWidth: h_2? = null,
    override val maxHeight: h_2? = null,
    override val maxWidth: h_2? = null,
    override val width: Dimension? = null,
    override val height: LayoutUiModel? = null,
    override val shadow: ShadowUiModel? = null,
    override val border: BorderUiModel? = null,
    val blurRadius: Float? = null,
    val backgroundColor: ThemeColorUiModel? = null,
    val backgroundColorState: t0_2? = null,
    override var backgroundImage: BackgroundImageUiModel? = null,
    val padding: r_2? = null,
    val margin: r_2? = null,

    val rotateZ: Float? = null,
) : ModifierUiModel {
    override val alignment: j_2?
        get() = offset
    override val spacing: h_2?
        get() = minWidth
    override val weight: Float?
        get() = blurRadius
    override val background: t0_2?
        get() = backgroundColorState
    override val gradient: r_2?
        get() = padding
    override val cornerRadius: r_2?
        get() = margin
    override val borderColor: ThemeColorUiModel?
        get() = backgroundColor
    override val alpha: Float?
        get() = rotateZ
}
