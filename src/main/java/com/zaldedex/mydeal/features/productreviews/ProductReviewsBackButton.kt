/*
 * Draws a back-arrow icon button, padded 4dp from the top and tagged for UI tests, that hands each
 * click to the caller's onBack callback.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
internal fun ProductReviewsBackButton(onBack: () -> Unit) {
    IconButton(
        onClick = { onBack() },
        modifier = Modifier
            .padding(top = 4.dp)
            .testTag("id_reviews_button_back"),
    ) {
        // contentDescription is null, so screen readers get no label from this icon.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}
