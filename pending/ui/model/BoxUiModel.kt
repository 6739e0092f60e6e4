package ui.model

import V.p0_2
import X0.h_2
import X0.j_2
import o0.t0_2
import y.r_2

/**
 * Modifier properties whose values are read from state holders on every access.
 */
class BoxUiModel(
    offset: p0_2<j_2?>,
    minHeight: p0_2<h_2?>,
    minWidth: p0_2<h_2?>,
    maxHeight: p0_2<h_2?>,
    maxWidth: p0_2<h_2?>,
    width: p0_2<Dimension?>,
    height: p0_2<LayoutUiModel?>,
    override val shadow: ShadowUiModel?,
    override val border: BorderUiModel?,
    override val backgroundColor: ThemeColorUiModel? = null,
    override var backgroundImage: BackgroundImageUiModel? = null,
    blurRadius: p0_2<Float?>,
    backgroundColorState: p0_2<t0_2?>,
    padding: p0_2<r_2?>,
    margin: p0_2<r_2?>,
    rotateZ: p0_2<Float?>
) : ModifierUiModel {

    /**
     * Holders are kept privately so that each overridden property reads the holder's current value
     * when accessed, not a value copied at construction.
     */
    private val offsetState = offset
    private val minHeightState = minHeight
    private val minWidthState = minWidth
    private val maxHeightState = maxHeight
    private val maxWidthState = maxWidth
    private val widthState = width
    private val heightState = height
    private val blurRadiusState = blurRadius
    /**
     * The name differs from the overridden backgroundColorState property, which would otherwise
     * clash with it.
     */
    private val backgroundColorStateHolder = backgroundColorState
    private val paddingState = padding
    private val marginState = margin
    private val rotateZState = rotateZ

    /**
     * Each getter re-reads its holder, so two reads of the same property may differ if the holder
     * changes between them.
     */
    override val offset: j_2?
        get() = offsetState.value

    override val maxHeight: h_2?
        get() = maxHeightState.value

    override val rotateZ: Float?
        get() = rotateZState.value

    override val maxWidth: h_2?
        get() = maxWidthState.value

    override val minHeight: h_2?
        get() = minHeightState.value

    override val backgroundColorState: t0_2?
        get() = backgroundColorStateHolder.value

    override val height: LayoutUiModel?
        get() = heightState.value

    override val width: Dimension?
        get() = widthState.value

    override val margin: r_2?
        get() = marginState.value

    override val minWidth: h_2?
        get() = minWidthState.value

    override val blurRadius: Float?
        get() = blurRadiusState.value

    override val padding: r_2?
        get() = paddingState.value
}
