/*
 * Renders one order-tracking card: a bold title, a vertical step progress bar built from the
 * order's checkpoints, and, when there are more than three checkpoints, a tappable row that shows
 * or hides the full history. The caller owns the `expanded` flag and must flip it in response to
 * onShowHideHistoryClick, because this composable only reads it. The step list is rebuilt from
 * `details` on every recomposition. Each checkpoint becomes one step, with its message as the
 * title and its location and formatted time as the subtitle.
 */
package com.zaldedex.mydeal.account.trackorder.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import com.zaldedex.module.common.ui.components.VerticalStepsProgressBar
import com.zaldedex.module.domain.features.trackorder.TrackOrderTag
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import model.VerticalStepItem
import model.VerticalStepsProgressBarStyle
import app.theme.ColorPalette
import app.theme.TypographyProvider
import trackorder.TrackOrderDetails

/**
 * When `expanded` is false, only the first three checkpoints are drawn. The click callback changes
 * nothing by itself, so the view only toggles if the caller updates `expanded` and recomposes.
 */
@Composable
fun TrackOrderItem(
    details: TrackOrderDetails,
    expanded: Boolean,
    onShowHideHistoryClick: () -> Unit,
) {
    return Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
            elevation = CardDefaults.elevatedCardElevation(defaultElevation = 3.dp)
        ) {
            Column {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        style = TypographyProvider.getTypography().bodyLarge.copy(fontWeight = FontWeight.Bold),
                        text = stringResource(AccountResourceIds.TRACK_ORDER_TITLE_ID)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // A null checkpoint list is skipped entirely, so the progress bar receives an
                    // empty list.
                    val steps = mutableListOf<VerticalStepItem>()
                    details.checkpoints?.forEachIndexed { index, checkpoint ->
                        val description = StringBuilder()
                        // The location comes first, and a newline follows it only when it is
                        // non-blank. For example, "Depot" and "10:00" give "Depot\n10:00", and a
                        // null location gives just "10:00". A non-null but blank location is still
                        // appended, with no newline after it.
                        description.append(checkpoint.location ?: "")
                        if (!checkpoint.location.isNullOrBlank()) {
                            description.append("\n")
                        }
                        description.append(checkpoint.formattedCheckpointTime ?: "")
                        // The cutoff `index <= 2` keeps indices 0, 1 and 2. A five-checkpoint
                        // order therefore shows three steps collapsed and five expanded. The
                        // cutoff pairs with the `> 3` check below, so the toggle appears only when
                        // the collapsed view actually hides something.
                        if (!expanded) {
                            // Collapsed view lists only the first three checkpoints
                            if (index <= 2) {
                                // A null message becomes an empty step title rather than dropping
                                // the step, so step positions still line up with checkpoint order.
                                steps.add(
                                    VerticalStepItem(
                                        checkpoint.message ?: "",
                                        subtitle = description.toString()
                                    )
                                )
                            }
                        } else {
                            steps.add(
                                VerticalStepItem(
                                    checkpoint.message ?: "",
                                    subtitle = description.toString()
                                )
                            )
                        }
                    }
                    // Completed steps are always orange. The second colour, passed to the bar as
                    // `inactiveBrush`, is green only for a DELIVERED tag. Every other tag gets an
                    // all-orange bar.
                    val completedColor = ColorPalette.orange
                    val currentColor = if (details.trackOrderTag == TrackOrderTag.DELIVERED) {
                        ColorPalette.green
                    } else {
                        ColorPalette.orange
                    }
                    VerticalStepsProgressBar(
                        list = steps,
                        config = VerticalStepsProgressBarStyle(
                            brush = completedColor,
                            inactiveBrush = currentColor,
                        ),
                        modifier = Modifier.fillMaxWidth().wrapContentHeight()
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // With exactly three checkpoints, the collapsed and expanded views are identical,
                // so neither the divider nor the toggle row is drawn. A null list counts as zero
                // checkpoints.
                if ((details.checkpoints?.size ?: 0) > 3) {
                    Divider(
                        modifier = Modifier.fillMaxWidth().height(1.dp)
                            .background(ColorPalette.lightGrey)
                    )
                    // The whole row is the tap target, and it has no ripple because indication is
                    // null. The interaction source is remembered so the same instance survives
                    // recompositions.
                    Row(
                        modifier = Modifier.padding(16.dp).fillMaxWidth().clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            onShowHideHistoryClick()
                        }
                    ) {
                        // The label and icon describe the action the tap will take. Collapsed
                        // shows the show-history text with the expand icon, and expanded shows the
                        // hide-history text with the collapse icon. Both icons are tinted orange
                        // and carry no content description, so the text alone names the action.
                        if (!expanded) {
                            Text(
                                text = stringResource(AccountResourceIds.SHOW_HISTORY_ID),
                                modifier = Modifier.weight(1f),
                                style = TypographyProvider.getTypography().bodyLarge.copy(fontWeight = FontWeight.Bold)
                            )
                            Image(
                                painter = painterResource(Drawables.EXPAND_ICON),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(ColorPalette.orange)
                            )
                        } else {
                            Text(
                                text = stringResource(AccountResourceIds.HIDE_HISTORY_ID),
                                modifier = Modifier.weight(1f),
                                style = TypographyProvider.getTypography().bodyLarge.copy(fontWeight = FontWeight.Bold)
                            )
                            Image(
                                painter = painterResource(Drawables.COLLAPSE_ICON),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(ColorPalette.orange)
                            )
                        }
                    }
                }
            }
        }
    }
}
