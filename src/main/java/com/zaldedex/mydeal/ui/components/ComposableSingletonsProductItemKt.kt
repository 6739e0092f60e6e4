/*
 * Builds fixed pieces of a product item: a Surface that wraps a price roundel, and a caption-style
 * white title for a column slot.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider

/**
 * Composable lambdas used by ProductItem.
 */
object ComposableSingletonsProductItemKt {
    /**
     * The priceLambda property is read when this lambda runs, not when the object initializes, so
     * it works even though priceLambda is declared below.
     */
    val surfaceLambda: @Composable () -> Unit = {
        Surface(content = priceLambda)
    }

    /**
     * The roundel always shows the fixed text "9999x".
     */
    val priceLambda: @Composable () -> Unit = { EdrRoundel("9999x") }

    /**
     * The ColumnScope receiver means this lambda fits only a column content slot; the title gets
     * 4dp horizontal and 2dp vertical padding.
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Text(
            stringResource(R.string.title),
            modifier =
                Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 2.dp,
                ),
            color = Color.White,
            fontWeight = FontWeight.Normal,
            style =
                TypographyProvider.getTypography().caption,
        )
    }
}
