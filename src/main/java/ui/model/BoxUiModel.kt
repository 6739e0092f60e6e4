/*
 * Exposes box modifier properties by wrapping Compose State holders. Each overriding getter
 * returns its holder's current value on every read, so nothing is cached, and a read inside
 * composition subscribes to that holder. Shadow, border and backgroundColor are fixed at
 * construction, while backgroundImage is a var that can be reassigned later.
 */
package ui.model

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
/**
 * Modifier properties whose values are read from state holders on every access.
 */
internal class BoxUiModel(
    offset: State<DpOffset?>,
    minHeight: State<Dp?>,
    minWidth: State<Dp?>,
    maxHeight: State<Dp?>,
    maxWidth: State<Dp?>,
    width: State<Dimension?>,
    height: State<LayoutUiModel?>,
    override val shadow: ShadowUiModel?,
    override val border: BorderUiModel?,
    override val backgroundColor: ThemeColorUiModel? = null,
    override var backgroundImage: BackgroundImageUiModel? = null,
    blurRadius: State<Float?>,
    backgroundColorState: State<Color?>,
    padding: State<PaddingValues?>,
    margin: State<PaddingValues?>,
    rotateZ: State<Float?>
) : ModifierUiModel {

    /**
     * The constructor parameters are not properties, so they are kept in private fields. This
     * leaves the interface names free for the getters below.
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
     * The Holder suffix is needed because backgroundColorState is already the name of the
     * overridden Color property.
     */
    private val backgroundColorStateHolder = backgroundColorState
    private val paddingState = padding
    private val marginState = margin
    private val rotateZState = rotateZ

    /**
     * After a holder changes, this getter returns the new value without the model being rebuilt.
     */
    override val offset: DpOffset?
        get() = offsetState.value

    override val maxHeight: Dp?
        get() = maxHeightState.value

    override val rotateZ: Float?
        get() = rotateZState.value

    override val maxWidth: Dp?
        get() = maxWidthState.value

    override val minHeight: Dp?
        get() = minHeightState.value

    override val backgroundColorState: Color?
        get() = backgroundColorStateHolder.value

    override val height: LayoutUiModel?
        get() = heightState.value

    override val width: Dimension?
        get() = widthState.value

    override val margin: PaddingValues?
        get() = marginState.value

    override val minWidth: Dp?
        get() = minWidthState.value

    override val blurRadius: Float?
        get() = blurRadiusState.value

    override val padding: PaddingValues?
        get() = paddingState.value
}
