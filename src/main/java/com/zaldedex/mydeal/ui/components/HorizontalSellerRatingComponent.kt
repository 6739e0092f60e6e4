/*
 * Renders a clickable seller rating row: an optional badge icon and label, an optional score, and
 * a trailing chevron. The badge section appears only when badgeType is non-null. Its icon also
 * requires the private String.badgeColor extension to recognise the badge name, matching four
 * names case-insensitively. The score text appears only when score is non-null, and the spacer and
 * chevron are always shown.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ColorPalette
import app.theme.TypographyProvider
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import java.util.Locale

@Composable
fun HorizontalSellerRatingComponent(
    modifier: Modifier = Modifier,
    sellerRating: SellerRating,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A non-null but unrecognised badge skips only the icon; the spacer and label below still
        // render.
        sellerRating.badgeType?.let { badge ->
            badge.badgeColor()?.let { color ->
                Icon(
                    painter = painterResource(R.drawable.ic_seller_badge),
                    contentDescription = null,
                    modifier = Modifier.height(21.dp),
                    tint = color
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The badge is lowercased and its first character uppercased with Locale.ROOT, so
            // "GOLD" and "gold" both become "Gold" regardless of the device locale.
            Text(
                text = stringResource(
                    id = R.string.product_details_seller_rating_badge_label,
                    badge.lowercase(Locale.ROOT)
                        .replaceFirstChar { it.uppercase(Locale.ROOT) }
                ),
                modifier = Modifier.wrapContentWidth(),
                color = ColorPalette.grey,
                style = TypographyProvider.getTypography().bodyMedium
            )
        }

        // The score is interpolated as is, so 98 gives " • 98% Seller Rating". With no badge, the
        // row still starts with the leading bullet.
        sellerRating.score?.let {
            Text(
                text = " • $it% Seller Rating",
                color = ColorPalette.grey,
                style = TypographyProvider.getTypography().bodySmall
            )
        }

        Spacer(modifier = Modifier.width(8.dp))

        Icon(
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = stringResource(R.string.button_arrow_back),
            tint = ColorPalette.grey
        )
    }
}

/**
 * Only these four names, compared ignoring case, return a color; any other string returns null,
 * which hides the badge icon.
 */
private fun String.badgeColor(): Color? {
    return when {
        equals("platinum", ignoreCase = true) -> {
            Color(51, 0, 255, 255)
        }
        equals("gold", ignoreCase = true) -> {
            Color(222, 167, 0, 255)
        }
        equals("silver", ignoreCase = true) -> {
            Color(145, 150, 164, 255)
        }
        equals("bronze", ignoreCase = true) -> {
            Color(204, 102, 51, 255)
        }
        else -> null
    }
}
