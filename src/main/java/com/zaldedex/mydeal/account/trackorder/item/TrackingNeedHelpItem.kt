/*
 * Renders a help card: a bold title, then one clickable row per HelpLink in the order given. A
 * click on a row passes that row's NavLink to the caller's onItemClick. Apart from one interaction
 * source per row, the composable keeps no state. Each row's link type picks what appears at its
 * right edge: contact-number links show a "call us" label and every other link shows an arrow
 * icon. Thin dividers separate the rows, with none after the last one.
 */
package com.zaldedex.mydeal.account.trackorder.item

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.account.R
import trackorder.HelpLink
import app.theme.ColorPalette
import app.theme.TypographyProvider

/**
 * The caller owns helpLink and decides what a click does. An empty list still draws the card,
 * showing only the title and no rows.
 */
@Composable
fun TrackOrderNeedHelpItem(
    helpLink: List<HelpLink>,
    onItemClick: (NavLink) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A 20dp gap above the card separates it from whatever the parent places before it.
        Spacer(modifier = Modifier.height(20.dp))
        // White container with 3dp elevation. This 16dp horizontal padding insets the card from
        // the parent's edges, not the card's contents.
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            colors = CardDefaults.elevatedCardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.elevatedCardElevation(
                defaultElevation = 3.dp
            ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only the title gets this inner 16dp horizontal padding. Each row below sets its
                // own 16dp padding on all sides.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(20.dp))
                    // Title
                    Text(
                        text = stringResource(R.string.track_order_need_help),
                        modifier = Modifier.fillMaxWidth(),
                        style = TypographyProvider.getTypography().titleLarge.copy(
                            fontSize = 21.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }

                // Calling remember inside the loop gives each row its own
                // MutableInteractionSource, tied to that row's position in the list.
                helpLink.forEachIndexed { index, helpLinkItem ->
                    val interactionSource = remember { MutableInteractionSource() }
                    // With indication = null, a tap shows no press ripple. A row whose navLink is
                    // null is still clickable, but the click does nothing.
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) {
                                // delegate click
                                helpLinkItem.navLink?.let { onItemClick(it) }
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the title all the width left after the trailing label
                        // or icon, so long titles wrap instead of pushing it off the row. A null
                        // title shows as empty text.
                        Text(
                            modifier = Modifier.weight(1f),
                            text = helpLinkItem.title ?: "",
                            style = TypographyProvider.getTypography().bodyLarge.copy(
                                color = ColorPalette.charcoal
                            ),
                        )
                        // A null navLink or null linkType falls through to the else branch and
                        // shows the arrow.
                        when (helpLinkItem.navLink?.linkType) {
                            // Contact-number links show a text cue instead of the arrow.
                            LinkType.CONTACT_NUMBER -> {
                                Text(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    text = stringResource(R.string.call_us),
                                    style = TypographyProvider.getTypography().bodyLarge.copy(
                                        color = ColorPalette.orange,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }

                            else -> {
                                // contentDescription is null, so accessibility services skip the
                                // arrow and only the row title is read.
                                Image(
                                    modifier = Modifier.align(Alignment.CenterVertically),
                                    painter = painterResource(R.drawable.ic_arrow_right),
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(ColorPalette.orange)
                                )
                            }
                        }
                    }

                    // divider separator
                    if (index.inc() <= helpLink.size.minus(1)) {
                        // This is drawn only when index + 1 <= size - 1, meaning index < size - 1.
                        // With 3 links, dividers follow indexes 0 and 1 and none follows index 2.
                        // With a single link there is no divider. The 16dp start padding indents
                        // it on the left side only.
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 16.dp)
                                .height(1.dp)
                                .background(ColorPalette.lightGrey),
                        )
                    }

                }
            }
        }
    }
}
