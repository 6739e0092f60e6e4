/*
 * Renders a 150dp-wide column with a rounded, bordered card holding a 150dp square image that
 * Glide loads from the given URL, and a centred caption below it when a title is given. A null
 * URL, a pending load and a failed load all show the same square placeholder drawable, so the card
 * keeps one size in every case.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * The opt-in is required because GlideImage and placeholder are experimental APIs in Glide's
 * Compose integration.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImageCardAndTitleItem(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    title: String? = null,
) {
    Column(
        modifier = modifier.width(150.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
            border = BorderStroke(1.dp, ColorPalette.lightGrey),
        ) {
            // Crop fills the whole square and trims the edges of images that are not square, so
            // every card in a row lines up.
            GlideImage(
                model = imageUrl,
                contentDescription = "deal image",
                modifier = Modifier.size(150.dp),
                contentScale = ContentScale.Crop,
                loading = placeholder(R.drawable.ic_placeholder_square),
                failure = placeholder(R.drawable.ic_placeholder_square),
            )
        }

        // A null title skips both the spacer and the text, so the item is only as tall as the
        // card, while an empty string still reserves two lines.
        if (title != null) {
            // add spacer between image and title
            Spacer(modifier = Modifier.height(4.dp))
            // minLines = 2 keeps items with one-line and two-line names at equal height, and
            // longer names are not capped here.
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                minLines = 2,
                style = TypographyProvider.getTypography().bodyMedium,
            )
        }
    }
}
