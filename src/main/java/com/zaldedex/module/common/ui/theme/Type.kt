package com.zaldedex.module.common.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import app.theme.Typography
import com.zaldedex.mydeal.R

/** The app's text font: body copy, labels and most titles. */
val appFontFamily = FontFamily(
    Font(R.font.inter_regular, FontWeight.Normal),
    Font(R.font.inter_medium, FontWeight.Medium),
    Font(R.font.inter_semibold, FontWeight.SemiBold)
)

/** The large screen titles' font. */
val headingFontFamily = FontFamily(
    Font(R.font.sf_pro_regular, FontWeight.Normal),
    Font(R.font.sf_pro_medium, FontWeight.Medium),
    Font(R.font.sf_pro_semi_bold, FontWeight.SemiBold),
    Font(R.font.sf_pro_bold, FontWeight.Bold)
)

/** The Everyday Rewards texts' font. */
val everydayRewardsFontFamily = FontFamily(
    Font(R.font.bold, FontWeight.Medium)
)

/** The [Typography] of the nearest [AppTheme]. */
val LocalTypography = staticCompositionLocalOf { Typography() }
