package ui.model

import W0.a_2
import W0.g_2
import W0.h_2
import androidx.compose.ui.text.font.FontStyle
import com.raltetia.modelmapper.uimodel.TextUiTransform
import o0.t0_2

/**
 * Every property is fixed at construction and defaults to null, so a partial style can be built by
 * naming only the fields it sets.
 */
data class TextStylingUiProperties(
    override val textColor: ThemeColorUiModel? = null,
    override val textColorState: t0_2? = null,
    override val fontSize: Float? = null,
    override val fontFamily: String? = null,
    override val fontWeight: Int? = null,
    override val lineHeight: Float? = null,
    override val horizontalTextAlign: g_2? = null,
    override val baselineTextAlign: a_2? = null,
    override val fontStyle: FontStyle? = null,
    override val textTransform: TextUiTransform? = null,
    override val letterSpacing: Float? = null,
    override val textDecoration: h_2? = null,
    override val lineLimit: Int? = null
) : TextUiModel
