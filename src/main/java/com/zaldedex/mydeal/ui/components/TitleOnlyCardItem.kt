/*
 * Shows an optional title in a white, rounded card with a light border, sized to its content. A
 * null title renders as empty text.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun TitleOnlyCardItem(
    modifier: Modifier = Modifier,
    title: String? = ""
) {
    Card(
        modifier = modifier
            .wrapContentSize(),
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        border = BorderStroke(1.dp, ColorPalette.lightGrey),
        colors = CardDefaults.cardColors(Color.White, Color.White, Color.White, Color.White),
    ) {
        Text(
            text = title ?: "",
            modifier = Modifier
                .wrapContentSize()
                .padding(8.dp) ,
            textAlign = TextAlign.Start,
            style = TypographyProvider.getTypography().bodyMedium,
            maxLines = 2
        )
    }
}
