/*
 * Holds composable lambdas for the product reviews screen as properties of one object. Each lambda
 * is created once, when the object initializes, so every caller gets the same instance. Each
 * lambda draws a fixed icon, a heading or nothing.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.mydeal.ui.components.AutoResizeText
import app.ui.models.FontSizeRange
import app.theme.ColorPalette
import app.theme.TypographyProvider

internal object ProductReviewsScreenSingletons {

    /**
     * Draws a drawable resource as an image; its content description is a literal, so it is not
     * localized.
     */
    val navigationBackIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(2131231022),
            contentDescription = "Navigation Back Button",
        )
    }

    /**
     * Draws nothing. It fits slots that need a composable lambda but should stay empty.
     */
    val emptyContent: @Composable () -> Unit = {}

    // Single-line heading shown as a lazy list item, shrinking between 12sp and 14sp to fit.
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        AutoResizeText(
            stringResource(2131952590),
            FontSizeRange(12.sp, 14.sp),
            Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            maxLines = 1,
            style = TypographyProvider.getTypography().titleSmall,
        )
    }

    /**
     * Close icon at 18dp; the fourth positional argument of the Material3 Icon is the tint, here
     * silver.
     */
    val removeRatingsChipIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            "Remove Ratings Chip",
            Modifier.size(18.dp),
            ColorPalette.silver,
        )
    }
}
