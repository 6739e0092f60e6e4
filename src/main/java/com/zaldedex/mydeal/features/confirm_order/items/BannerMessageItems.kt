/*
 * Shows the confirm-order screen's error and warning banners from a ConfirmOrderErrorsUiState.
 * ErrorBanners hands the state to four banner composables in a fixed order: dry zone, knife sale,
 * postcode mismatch and duplicates. Each one checks its own nullable group and, when there is
 * something to show, passes a message, item rows and callbacks to the shared BannerMessageItem.
 * BannerMessageItem picks colours from the banner type and lays out a heading row with a dismiss
 * cross, then one row per item. Dismissing and navigating are left to the caller's callbacks, and
 * none of these composables keeps state of its own.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.edr.ui.ConfirmOrderErrorsUiState
import com.zaldedex.module.common.ui.theme.AppTheme

import com.zaldedex.module.domain.features.checkout.BannerMessageType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask

/**
 * Emits up to four banners straight into the caller's layout, in the order of the calls below,
 * with no container of its own.
 */
@Composable
fun ErrorBanners(
    errorsUiState: ConfirmOrderErrorsUiState?,
    onDryZoneItemClicked: (NavLink?) -> Unit,
    onDismissDryZoneItemsBanner: () -> Unit,
    onKnifeSaleErrorItemClicked: (NavLink?) -> Unit,
    onDismissKnifeSaleErrorBanner: () -> Unit,
    onDismissPostcodeMismatchBanner: () -> Unit,
    onDuplicateItemClicked: (NavLink?) -> Unit,
    onDismissDuplicateItemsBanner: () -> Unit
) {
    // A null state shows no banners at all; otherwise each child decides for itself whether to
    // render.
    errorsUiState?.let {
        DryZoneItemsBannerItem(
            errorsUiState,
            onDryZoneItemClicked = onDryZoneItemClicked,
            onDismissDryZoneBanner = onDismissDryZoneItemsBanner
        )

        KnifeSaleErrorBannerItem(
            errorsUiState,
            onKnifeSaleErrorItemClicked = onKnifeSaleErrorItemClicked,
            onDismissKnifeSaleErrorBanner = onDismissKnifeSaleErrorBanner
        )

        // This banner takes only a dismiss callback because it never lists items.
        PostcodeMismatchBannerItem(
            errorsUiState,
            onDismissPostcodeMismatchBanner = onDismissPostcodeMismatchBanner
        )

        DuplicateItemsBannerItem(
            errorsUiState,
            onDuplicateItemClicked = onDuplicateItemClicked,
            onDismissDuplicateItemsBanner = onDismissDuplicateItemsBanner
        )
    }
}

@Composable
fun DryZoneItemsBannerItem(
    errorsUiState: ConfirmOrderErrorsUiState,
    onDryZoneItemClicked: (NavLink?) -> Unit,
    onDismissDryZoneBanner: () -> Unit
) {
    // Renders only when the group exists and has at least one item. The isNotEmpty check also
    // guards items.first() in the heading click, which would throw on an empty list. With two
    // items, tapping the heading opens the first item's link and each row opens its own.
    errorsUiState.dryzoneItems?.let { dryZoneItemsGroup ->
        if (dryZoneItemsGroup.items.isNotEmpty()) {
            BannerMessageItem(
                dryZoneItemsGroup.errorMessage,
                onHeadingClick = { onDryZoneItemClicked.invoke(dryZoneItemsGroup.items.first().itemLink) },
                onCtaClick = onDismissDryZoneBanner,
                items = dryZoneItemsGroup.items.map { Pair(it.itemTitle, it.itemLink) },
                onItemClick = { navLink -> onDryZoneItemClicked.invoke(navLink) },
                bannerMsgType = BannerMessageType.ERROR
            )
        }
    }
}

@Composable
fun KnifeSaleErrorBannerItem(
    errorsUiState: ConfirmOrderErrorsUiState,
    onKnifeSaleErrorItemClicked: (NavLink?) -> Unit,
    onDismissKnifeSaleErrorBanner: () -> Unit
) {
    // Follows the same rules as the dry-zone banner: it needs a non-empty item list, the heading
    // opens the first item's link, and it uses ERROR styling.
    errorsUiState.blockKnifeSaleErrorGroup?.let { blockKnifeSale ->
        if (blockKnifeSale.items.isNotEmpty()) {
            BannerMessageItem(
                blockKnifeSale.errorMessage,
                onHeadingClick = { onKnifeSaleErrorItemClicked.invoke(blockKnifeSale.items.first().itemLink) },
                onCtaClick = onDismissKnifeSaleErrorBanner,
                items = blockKnifeSale.items.map { Pair(it.itemTitle, it.itemLink) },
                onItemClick = { navLink -> onKnifeSaleErrorItemClicked.invoke(navLink) },
                bannerMsgType = BannerMessageType.ERROR
            )
        }
    }
}

@Composable
fun PostcodeMismatchBannerItem(
    errorsUiState: ConfirmOrderErrorsUiState,
    onDismissPostcodeMismatchBanner: () -> Unit
) {
    // Gated on the hasPostcodeMismatch flag instead of an item list. Tapping the heading does
    // nothing, so only the cross reacts, and it dismisses through the caller.
    errorsUiState.postcodeMismatchInfo?.let { postcodeMismatchInfo ->
        if (postcodeMismatchInfo.hasPostcodeMismatch) {
            BannerMessageItem(
                postcodeMismatchInfo.errorMessage,
                onHeadingClick = {}, onCtaClick = onDismissPostcodeMismatchBanner,
                items = emptyList(),
                onItemClick = {},
                bannerMsgType = BannerMessageType.WARNING
            )
        }
    }
}

@Composable
fun DuplicateItemsBannerItem(
    errorsUiState: ConfirmOrderErrorsUiState,
    onDuplicateItemClicked: (NavLink?) -> Unit,
    onDismissDuplicateItemsBanner: () -> Unit
) {
    // Reads errorMsg and each item's name and link, unlike the other groups' errorMessage,
    // itemTitle and itemLink. It is styled as a WARNING, not an ERROR.
    errorsUiState.duplicateItems?.let { duplicateItems ->
        if (duplicateItems.hasDuplicates()) {
            BannerMessageItem(
                duplicateItems.errorMsg,
                onHeadingClick = { onDuplicateItemClicked.invoke(duplicateItems.items.first().link) },
                onCtaClick = onDismissDuplicateItemsBanner,
                items = duplicateItems.items.map { Pair(it.name, it.link) },
                onItemClick = { navLink -> onDuplicateItemClicked.invoke(navLink) },
                bannerMsgType = BannerMessageType.WARNING
            )
        }
    }
}

/**
 * Each item pair holds a row title and an optional link. onItemClick receives that link exactly as
 * given, so callers must accept null.
 */
@Composable
fun BannerMessageItem(
    message: String = "",
    onHeadingClick: () -> Unit,
    onCtaClick: () -> Unit,
    items: List<Pair<String, NavLink?>> = emptyList(),
    onItemClick: (NavLink?) -> Unit,
    bannerMsgType: BannerMessageType
) {
    val textColor: Color
    val bannerBgColor: Color
    val iconColor: Color
    // WARNING gives brown text and icon on peach. Every other type, ERROR included, falls to the
    // else branch and gets red on light red. Both branches assign all three vals, so they are
    // definitely set before use.
    when (bannerMsgType) {
        BannerMessageType.WARNING -> {
            textColor = colorResource(R.color.brown)
            bannerBgColor = colorResource(R.color.peach)
            iconColor = colorResource(R.color.brown)
        }

        else -> {
            textColor = colorResource(R.color.red)
            bannerBgColor = colorResource(R.color.light_red)
            iconColor = colorResource(R.color.red)
        }
    }


    // The outer column paints the background edge to edge, and the inner column adds 16dp
    // horizontal and 8dp vertical padding inside it, so the colour also covers the padded area.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                bannerBgColor
            )
    ) {

        Column(horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp, 8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top, modifier = Modifier
                .fillMaxWidth()
                .sessionReplayMask(false)
            ) {
                // weight(1f) gives the message whatever width is left after the 16dp spacer and
                // the 17dp cross, so long text wraps instead of pushing the icon out of the row.
                Text(text = message,
                    modifier = Modifier
                        .weight(1f)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable {
                            onHeadingClick.invoke()
                        },
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.bodyMedium.copy(color = textColor)
                )
                Spacer(Modifier.width(16.dp))
                // The cross has no content description and acts as the dismiss control by calling
                // onCtaClick.
                Image(painter = painterResource(id = R.drawable.ic_cross), contentDescription = null,
                    modifier = Modifier
                        .size(17.dp)
                        .align(alignment = Alignment.CenterVertically)
                        .clickable {
                            onCtaClick.invoke()
                        }, colorFilter = ColorFilter.tint(iconColor))

            }

            // Each item becomes one row, formatted through the multiplied_by string with the title
            // as its argument. It is cut to a single ellipsized line, and tapping it passes that
            // row's own link.
            items.forEach { (title, navLink) ->
                Text(
                    text = stringResource(R.string.multiplied_by, title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            onItemClick.invoke(navLink)
                        },
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTheme.typography.bodyMedium.copy(color = textColor)
                )
            }
        }
    }
}
