/*
 * Renders the order-tracking status block in Compose: a bold heading whose text comes from the tag
 * through statusLabelRes, followed by tracking details. TrackOrderStatusItem chooses which detail
 * lines appear from the tag, while TrackOrderStatusDeliveredItem always shows an icon, a green
 * heading, the tracking number and the courier line. Neither function holds state; every value
 * shown comes from the three parameters and string resources.
 */
package com.zaldedex.mydeal.account.trackorder.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.domain.features.trackorder.TrackOrderTag
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.ColorPalette

/**
 * Builds a column with 20dp of side padding and a top spacer, then the heading with a fixed 34sp
 * line height, then the tag-dependent lines below it.
 */
@Composable
fun TrackOrderStatusItem(
    tag: TrackOrderTag,
    trackingNumber: String,
    courierName: String,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(
                id = tag.statusLabelRes()
            ),
            modifier = Modifier.fillMaxWidth(),
            lineHeight = 34.sp,
            style = AppTheme.typography.title.copy(fontWeight = FontWeight.Bold),
        )

        // EXCEPTION, EXPIRED and PENDING get the heading alone. UNKNOWN gets a fixed grey message
        // in place of tracking data. Every other tag falls to the else branch, DELIVERED included,
        // and gets the tracking number plus an optional courier line.
        when (tag) {
            TrackOrderTag.EXCEPTION,
            TrackOrderTag.EXPIRED,
            TrackOrderTag.PENDING -> {
                /* NOOP */
            }

            TrackOrderTag.UNKNOWN -> {
                Spacer(modifier = Modifier.height(20.dp))
                Text(
                    text = stringResource(
                        id = AccountResourceIds.track_order_unknown_message,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.body.copy(
                        color = ColorPalette.grey,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }

            else -> {
                Spacer(modifier = Modifier.height(20.dp))
                // trackingNumber is passed as a format argument, so stringResource places it into
                // the track_order_tracking_number template rather than showing it as raw text.
                Text(
                    text = stringResource(
                        id = AccountResourceIds.track_order_tracking_number,
                        trackingNumber,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.body.copy(
                        color = ColorPalette.grey,
                        fontWeight = FontWeight.Normal,
                    ),
                )
                // Both the 8dp spacer and the courier text are left out when courierName is empty.
                // For example, "" yields only the tracking-number line with no trailing gap.
                if (courierName.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = courierName,
                        modifier = Modifier.fillMaxWidth(),
                        style = AppTheme.typography.body.copy(
                            color = ColorPalette.grey,
                            fontWeight = FontWeight.Normal,
                        ),
                    )
                }
            }
        }
    }
}

/**
 * Has the same column and padding as TrackOrderStatusItem, but the heading sits in a row beside
 * the delivery icon and is coloured green. The tracking number and courier lines have no condition
 * here: courierName is drawn, together with its 8dp spacer, even when it is empty. Both lines use
 * the default body colour instead of grey.
 */
@Composable
fun TrackOrderStatusDeliveredItem(
    tag: TrackOrderTag,
    trackingNumber: String,
    courierName: String,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // contentDescription is null, so accessibility services pass over the icon and the
            // status text beside it carries the meaning. The size is fixed at 26.79 by 20.63 dp.
            Image(
                painter = painterResource(id = Drawables.ic_delivery_icon),
                contentDescription = null,
                modifier = Modifier.size(
                    width = 26.79.dp,
                    height = 20.63.dp,
                ),
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = stringResource(
                    id = tag.statusLabelRes()
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically),
                style = AppTheme.typography.title.copy(
                    color = ColorPalette.green,
                    fontWeight = FontWeight.Bold,
                ),
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(
                id = AccountResourceIds.track_order_tracking_number,
                trackingNumber,
            ),
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Normal),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = courierName,
            modifier = Modifier.fillMaxWidth(),
            style = AppTheme.typography.body.copy(fontWeight = FontWeight.Normal),
        )
    }
}

/**
 * Maps each listed tag to its status string resource. The else branch returns the unknown label
 * for any tag not named above, so every tag gets a heading.
 */
private fun TrackOrderTag.statusLabelRes() = when (this) {
    TrackOrderTag.EXCEPTION -> AccountResourceIds.track_order_status_exception
    TrackOrderTag.INFO_RECEIVED -> AccountResourceIds.track_order_status_info_received
    TrackOrderTag.IN_TRANSIT -> AccountResourceIds.track_order_status_in_transit
    TrackOrderTag.OUT_FOR_DELIVERY -> AccountResourceIds.track_order_status_out_for_delivery
    TrackOrderTag.ATTEMPT_FAIL -> AccountResourceIds.track_order_status_attempt_fail
    TrackOrderTag.DELIVERED -> AccountResourceIds.track_order_status_delivered
    TrackOrderTag.AVAILABLE_FOR_PICKUP -> AccountResourceIds.track_order_status_available_for_pickup
    TrackOrderTag.EXPIRED -> AccountResourceIds.track_order_status_expired
    TrackOrderTag.PENDING -> AccountResourceIds.track_order_status_pending
    TrackOrderTag.UNKNOWN -> AccountResourceIds.track_order_status_unknown
    else -> AccountResourceIds.track_order_status_unknown
}
