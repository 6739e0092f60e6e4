/*
 * Draws four stateless Compose layouts for a discount section on the order confirmation screen: an
 * applied state, a collapsed title, an error note and an expanded picker. None of them keeps its
 * own state or chooses which layout appears; the caller passes an EdrUiState where one is needed,
 * plus click lambdas, and reacts to those clicks. The applied and expanded layouts read the chosen
 * option with discountOptions.getOrNull(selectedOptionIndex), so an index that is negative or past
 * the end hides that text instead of throwing. Both also show the message of uiState.error in red
 * whenever error is non-null.
 */
package com.zaldedex.mydeal.features.confirm_order.items

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.edr.ui.EdrUiState
import app.theme.ColorPalette
import app.theme.TypographyProvider
import com.zaldedex.module.domain.features.edr.EdrEligibility

/**
 * Shows the applied state as one row: a bank-note icon, a middle column given weight(1f), and an
 * orange remove link. Because the column is weighted, the link is measured first at its own width
 * and stays at the row's end edge, while long messages wrap inside the column. The icon's 3dp top
 * padding is applied after height(17.dp), so it falls inside those 17dp. That leaves 14dp for the
 * drawable and shifts it down next to the first text line.
 */
@Composable
fun EDRSectionAppliedItem(
    uiState: EdrUiState,
    onEDRSectionRemoveClicked: () -> Unit
) {
    // The outer column adds only an 8dp spacer under the row, so this item is followed by the same
    // gap whether or not an error line is shown.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 16.dp,
                ),
                verticalAlignment = Alignment.Top,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bank_note),
                        contentDescription = null,
                        colorFilter = null,
                        modifier = Modifier
                            .height(17.dp)
                            .padding(top = 3.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Column(
                        modifier = Modifier.weight(1f),
                        content = {
                            uiState
                                .discountOptions
                                .getOrNull(uiState.selectedOptionIndex)
                                ?.let {
                                    // The selected option value is passed as the format argument
                                    // of the applied message. If selectedOptionIndex misses the
                                    // list, for example -1 with options of size 3, getOrNull
                                    // returns null and this block is skipped. The green tick row
                                    // then becomes the first line of the column.
                                    Text(
                                        text = stringResource(R.string.edr_applied_message, it),
                                        style = TypographyProvider.getTypography().bodyMedium.copy(
                                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                                        )
                                    )
                                    // The spacer sits inside the let block, so the 8dp gap exists
                                    // only when the applied message is drawn, and the tick row
                                    // does not get an empty gap above it.
                                    Spacer(modifier = Modifier.height(8.dp))
                                }
                            Row(
                                content = {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_tick),
                                        contentDescription = null,
                                        colorFilter = null,
                                        modifier = Modifier
                                            .size(15.dp)
                                    )
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Text(
                                        text = stringResource(R.string.text_edr_bank_note_success),
                                        style = TypographyProvider.getTypography().labelLarge.copy(
                                            color = ColorPalette.green
                                        )
                                    )
                                }
                            )
                            uiState
                                .error
                                ?.let {
                                    // Keeping the 4dp spacer inside the let block means no gap is
                                    // added when error is null. The message then sits directly
                                    // under the tick row inside the weighted column.
                                    Spacer(modifier = Modifier.height(4.dp))
                                    // The red error text stays inside the weighted column, so it
                                    // wraps before the remove link instead of pushing the link off
                                    // the row.
                                    Text(
                                        text = it.message,
                                        style = TypographyProvider.getTypography().bodySmall.copy(
                                            color = ColorPalette.red
                                        ),
                                    )
                                }
                        }
                    )
                    Text(
                        text = stringResource(R.string.text_edr_bank_note_remove),
                        modifier = Modifier
                            .clickable { onEDRSectionRemoveClicked() },
                        style = TypographyProvider.getTypography().bodyMedium.copy(
                            color = ColorPalette.orange
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
        }
    )
}

/**
 * Shows only the icon and the orange title. The clickable modifier is on the title Text, not on
 * the Row, so taps on the icon or on empty space next to the title do not call
 * onEDRSectionTitleClicked.
 */
@Composable
fun EDRSectionCollapsedItem(
    onEDRSectionTitleClicked: () -> Unit
) {
    // Unlike the other three layouts, this column adds no spacer after its row, so whatever
    // follows it starts directly under the 24dp icon row.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bank_note),
                        contentDescription = null,
                        colorFilter = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.text_edr_bank_note_title),
                        modifier = Modifier
                            .clickable { onEDRSectionTitleClicked() },
                        style = TypographyProvider.getTypography().bodyMedium.copy(
                            color = ColorPalette.orange
                        )
                    )
                }
            )
        }
    )
}

/**
 * The error layout reads no EdrUiState. Its note always shows the fixed max-limit string from
 * resources. The title here has no click handler, so the info icon inside the grey box is the only
 * element that calls a callback.
 */
@Composable
fun EDRSectionErrorItem(
    onEDRSectionTooltipClicked: () -> Unit
) {
    // The grey note row starts 48dp in: 16dp row padding, plus the 24dp icon, plus the 8dp spacer.
    // Its left edge therefore lines up with the title text above. Padding comes before background
    // in the modifier chain, so that indent stays outside the grey shape. The 16dp spacers at both
    // ends act as inner padding inside the box. The weighted text takes the remaining width and
    // pushes the info icon to the right side.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bank_note),
                        contentDescription = null,
                        colorFilter = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.text_edr_bank_note_title),
                        style = TypographyProvider.getTypography().bodyMedium.copy(
                            color = ColorPalette.orange
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier
                    .padding(
                        start = 48.dp,
                        end = 16.dp
                    )
                    .fillMaxWidth()
                    .background(
                        color = ColorPalette.paleGrey,
                        shape = RoundedCornerShape(8.dp)
                    ),
                content = {
                    Spacer(modifier = Modifier.width(16.dp))
                    Text(
                        text = stringResource(R.string.edr_max_limit_reached_message),
                        modifier = Modifier
                            .weight(1f)
                            .padding(vertical = 12.dp),
                        style = TypographyProvider.getTypography().labelSmall,
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Image(
                        painter = painterResource(R.drawable.ic_info),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(color = ColorPalette.silver),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .clickable { onEDRSectionTooltipClicked() }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                }
            )
        }
    )
}

/**
 * Builds the open picker. It shows a clickable title, a line formatted with the first option, an
 * outlined card that calls onEDRSectionOptionsClicked, and an apply control that becomes a spinner
 * while uiState.loading is true. It adds a partial-approval note only for EdrEligibility.MIXED,
 * and it adds the red error line when error is set.
 */
@Composable
fun EDRSectionExpandedItem(
    uiState: EdrUiState,
    onEDRSectionTitleClicked: () -> Unit,
    onEDRSectionOptionsClicked: () -> Unit,
    onEDRSectionApplyClicked: () -> Unit,
    onEDRSectionTooltipClicked: () -> Unit
) {
    // Every row below the title uses the same 48dp start indent as the error layout, so all of
    // them line up with the title text. The line under the title is formatted with firstOrNull, so
    // it always uses the first option, whatever selectedOptionIndex is. When discountOptions is
    // empty, that line is skipped but both 8dp spacers around it still render, which leaves a 16dp
    // gap above the card.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = {
            Row(
                modifier = Modifier.padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    Image(
                        painter = painterResource(id = R.drawable.ic_bank_note),
                        contentDescription = null,
                        colorFilter = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.text_edr_bank_note_title),
                        modifier = Modifier
                            .clickable { onEDRSectionTitleClicked() },
                        style = TypographyProvider.getTypography().bodyMedium.copy(
                            color = ColorPalette.orange
                        )
                    )
                }
            )
            Spacer(modifier = Modifier.height(8.dp))
            uiState
                .discountOptions
                .firstOrNull()
                ?.let { option ->
                    Text(
                        text = stringResource(R.string.edr_get_discount_error_common_message, option),
                        modifier = Modifier.padding(start = 48.dp),
                        style = TypographyProvider.getTypography().labelMedium
                    )
                }
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.padding(
                    start = 48.dp,
                    end = 16.dp
                ),
                content = {
                    OutlinedCard(
                        modifier = Modifier
                            .weight(1f)
                            .clickable { onEDRSectionOptionsClicked() },
                        shape = RoundedCornerShape(8.dp),
                        colors = CardDefaults.outlinedCardColors(containerColor = Color.White),
                        border = BorderStroke(width = 1.dp, color = ColorPalette.silver),
                        content = {
                            Row(
                                modifier = Modifier.height(40.dp),
                                verticalAlignment = Alignment.CenterVertically,
                                content = {
                                    Text(
                                        text = stringResource(R.string.middle_dot_separator),
                                        modifier = Modifier
                                            .weight(1f)
                                            .padding(horizontal = 16.dp),
                                        textAlign = TextAlign.Start,
                                        style = TypographyProvider.getTypography().titleSmall,
                                    )
                                    uiState
                                        .discountOptions
                                        .getOrNull(uiState.selectedOptionIndex)
                                        ?.let { option ->
                                            Text(
                                                text = stringResource(R.string.edr_selected_option, option),
                                                textAlign = TextAlign.Start,
                                                style = TypographyProvider.getTypography().titleSmall,
                                            )
                                        }
                                    Spacer(modifier = Modifier.width(8.dp))
                                    Image(
                                        painter = painterResource(R.drawable.ic_arrow),
                                        contentDescription = null,
                                        colorFilter = ColorFilter.tint(color = ColorPalette.silver),
                                        modifier = Modifier.height(24.dp)
                                    )
                                    Spacer(modifier = Modifier.width(16.dp))
                                }
                            )
                        }
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    Box(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        content = {
                            if (uiState.loading) {
                                // While loading, the spinner takes the place of the apply text. No
                                // clickable element is present, so onEDRSectionApplyClicked cannot
                                // fire again until loading turns false. The Box has no fixed size,
                                // so its width switches between the 20dp spinner and the text
                                // width. The weighted card is measured after the Box, so it takes
                                // up whatever width the Box leaves.
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .align(Alignment.Center),
                                    color = ColorPalette.orange,
                                    trackColor = Color.White
                                )
                            } else {
                                // Only the apply Text itself is clickable. The Box around it, and
                                // its 16dp spacer to the card, do not react to taps.
                                Text(
                                    text = stringResource(R.string.button_apply_now),
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .clickable { onEDRSectionApplyClicked() },
                                    style = TypographyProvider.getTypography().bodyMedium.copy(
                                        color = ColorPalette.orange
                                    )
                                )
                            }
                        }
                    )
                }
            )
            if (uiState.eligibility == EdrEligibility.MIXED) {
                // The note appears only when eligibility equals MIXED. Every other EdrEligibility
                // value skips this spacer and the row, so the error line, if any, follows the card
                // directly.
                Spacer(modifier = Modifier.height(8.dp))
                // The note text has no weight, so it takes its own width and the info icon comes
                // right after it rather than at the row's end. After the icon, the trailing 60dp
                // spacer comes on top of the 16dp end padding on the right.
                Row(
                    modifier = Modifier.padding(
                        start = 48.dp,
                        end = 16.dp,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            text = stringResource(R.string.edr_partially_approved_message),
                            modifier = Modifier.align(Alignment.CenterVertically),
                            style = TypographyProvider.getTypography().labelLarge.copy(
                                color = ColorPalette.amber
                            ),
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(R.drawable.ic_info),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(color = ColorPalette.silver),
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .height(15.dp)
                                .clickable { onEDRSectionTooltipClicked() },
                        )
                        Spacer(modifier = Modifier.width(60.dp))
                    }
                )
            }
            uiState
                .error
                ?.let { error ->
                    Spacer(modifier = Modifier.height(4.dp))
                    // Unlike the other rows, this Row has no padding of its own. The 48dp and 16dp
                    // indents sit on the Text, which takes weight(1f), and the 60dp spacer after
                    // it keeps the red message out of that rightmost strip, matching the right
                    // edge of the partial-approval note.
                    Row(
                        content = {
                            Text(
                                text = error.message,
                                modifier = Modifier
                                    .padding(
                                        start = 48.dp,
                                        end = 16.dp
                                    )
                                    .weight(1f),
                                style = TypographyProvider.getTypography().bodySmall.copy(
                                    color = ColorPalette.red
                                )
                            )
                            Spacer(modifier = Modifier.width(60.dp))
                        }
                    )
                }
        }
    )
}
