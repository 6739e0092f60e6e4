package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.everydayRewardsFontFamily
import com.zaldedex.module.common.ui.theme.headingFontFamily

/**
 * Each default is built per instance, so copy() or named arguments can replace one style while the
 * others keep these values, and data-class equality compares every style. Styles pair up by size:
 * the SemiBold name uses FontWeight.SemiBold and the plain name FontWeight.Normal, with colour and family otherwise
 * equal. Only titleLarge and titleMedium use the title font family. The two EverydayRewards styles
 * differ from their same-size siblings in three ways: slate instead of charcoal, their own font
 * family, and the titles' Medium weight.
 */
data class Typography(
    val titleLarge: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 32.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = headingFontFamily
    ),
    val titleMedium: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 28.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = headingFontFamily
    ),
    // The Material names the design-system components read, at Material's sizes and weights.
    val titleSmall: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val bodyLarge: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val bodyMedium: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val bodySmall: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val labelLarge: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val labelMedium: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val labelSmall: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 11.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val headlineMedium: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 28.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val button: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val titleSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val title: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 22.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val subTitleSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val headLineSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val toolbarTitle: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 17.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val headLine: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 17.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val callOutSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val callOut: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val bodySemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val body: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 15.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val subHeadSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val subHeadEverydayRewards: TextStyle = TextStyle(
        color = ColorPalette.slate,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = everydayRewardsFontFamily
    ),
    val subHead: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val footNoteSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 13.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val footNoteMedium: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily
    ),
    val footNote: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 13.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val captionSemiBold: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        fontFamily = appFontFamily
    ),
    val captionEverydayRewards: TextStyle = TextStyle(
        color = ColorPalette.slate,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = everydayRewardsFontFamily
    ),
    val caption: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    ),
    val link: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = appFontFamily,
        textDecoration = TextDecoration.Underline
    ),
    val p2: TextStyle = TextStyle(
        color = ColorPalette.charcoal,
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = appFontFamily
    )
)
