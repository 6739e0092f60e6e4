/*
 * Groups optional layout and styling values behind ModifierUiModel. Every property defaults to
 * null, so callers pass only the values they set and the rest stay absent.
 */
package ui.model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.PaddingValues
/**
 * backgroundImage is the only var, so it can be reassigned after construction. Because it is a
 * constructor property, reassigning it also changes equals, hashCode and copy results.
 */
internal data class ModifierProperties(
    override val offset: DpOffset? = null,
    override val minHeight: Dp? = null,
    override val minWidth: Dp? = null,
    override val maxHeight: Dp? = null,
    override val maxWidth: Dp? = null,
    override val width: Dimension? = null,
    override val height: LayoutUiModel? = null,
    override val shadow: ShadowUiModel? = null,
    override val border: BorderUiModel? = null,
    override val blurRadius: Float? = null,
    override val backgroundColor: ThemeColorUiModel? = null,
    override val backgroundColorState: Color? = null,
    override var backgroundImage: BackgroundImageUiModel? = null,
    override val padding: PaddingValues? = null,
    override val margin: PaddingValues? = null,

    override val rotateZ: Float? = null,
) : ModifierUiModel
