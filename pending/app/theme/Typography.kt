package app.theme

import L0.y_2
import X0.v_2
import androidx.compose.ui.text.font.u_2
import com.zaldedex.module.common.ui.theme.TypeKt

/**
 * Each default is built per instance, so copy() or named arguments can replace one style while the
 * others keep these values, and data-class equality compares every style. Styles pair up by size:
 * the SemiBold name uses u_2.b.e and the plain name u_2.b.d, with colour and family otherwise
 * equal. Only titleLarge and titleMedium use the title font family. The two EverydayRewards styles
 * differ from their same-size siblings in three ways: slate instead of charcoal, their own font
 * family, and the titles' u_2.b.c weight.
 */
data class Typography(
    val titleLarge: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(32),
        fontWeight = u_2.b.c(),
        fontFamily = TypeKt.titleFontFamily()
    ),
    val titleMedium: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(28),
        fontWeight = u_2.b.c(),
        fontFamily = TypeKt.titleFontFamily()
    ),
    val titleSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(22),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val title: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(22),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val subTitleSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(20),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val headLineSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(17),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val headLine: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(17),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val callOutSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(16),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val callOut: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(16),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val bodySemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(15),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val body: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(15),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val subHeadSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(14),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val subHeadEverydayRewards: y_2 = y_2(
        color = ColorPalette.slate,
        fontSize = v_2.f(14),
        fontWeight = u_2.b.c(),
        fontFamily = TypeKt.everydayRewardsFontFamily()
    ),
    val subHead: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(14),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val footNoteSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(13),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val footNoteMedium: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(13),
        fontWeight = u_2.b.c(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val footNote: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(13),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val captionSemiBold: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(12),
        fontWeight = u_2.b.e(),
        fontFamily = TypeKt.defaultFontFamily()
    ),
    val captionEverydayRewards: y_2 = y_2(
        color = ColorPalette.slate,
        fontSize = v_2.f(12),
        fontWeight = u_2.b.c(),
        fontFamily = TypeKt.everydayRewardsFontFamily()
    ),
    val caption: y_2 = y_2(
        color = ColorPalette.charcoal,
        fontSize = v_2.f(12),
        fontWeight = u_2.b.d(),
        fontFamily = TypeKt.defaultFontFamily()
    )
)
