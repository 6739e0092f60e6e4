/*
 * Draws a tappable row framed by a top and a bottom divider, with a fixed logo on the left, the
 * caller's text in the middle and a tinted arrow on the right. The whole column, dividers
 * included, sends taps to onClick, so the caller decides what the row opens. Both images have null
 * content descriptions, so accessibility services read only the text.
 */
package com.zaldedex.mydeal.features.home.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.TypographyProvider

/**
 * The caller's modifier comes before clickable, so any padding it adds sits outside the tap area
 * while its size limits still shape it.
 */
@Composable
fun AcknowledgementSection(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Extract static layout elements like dimensions and resource IDs
    val dividerThickness = 1.dp
    // colorResource resolves against the current configuration, so the divider color follows
    // resource qualifiers such as night mode.
    val dividerColor = colorResource(id = R.color.divider)
    // Applied on all four sides of the content row, so the logo and arrow sit 16dp in from the
    // edges and from both dividers.
    val contentPadding = 16.dp
    // This padding sits inside the text's weight(1f) slot, which fills the width left after the
    // two images, so the text wraps there rather than pushing the arrow off the row.
    val textHorizontalPadding = 8.dp
    val arrowColor = colorResource(id = R.color.brand_mint)

    // Both dividers share the same thickness and color, and the column only stacks them with the
    // row between them.
    Column(
        modifier = modifier.clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top divider line
        Divider(
            thickness = dividerThickness,
            color = dividerColor
        )

        // Content row with logo, text, and arrow
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(contentPadding)
        ) {
            // Leading logo
            Image(
                painter = painterResource(id = R.drawable.ic_paypal_logo),
                contentDescription = null
            )

            // Text content
            Text(
                text = text,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = textHorizontalPadding),
                style = TypographyProvider.getTypography().body
            )

            // Right arrow
            Image(
                painter = painterResource(id = R.drawable.ic_arw_right),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
                colorFilter = ColorFilter.tint(arrowColor)
            )
        }

        // Bottom divider line
        Divider(
            thickness = dividerThickness,
            color = dividerColor
        )
    }
}
