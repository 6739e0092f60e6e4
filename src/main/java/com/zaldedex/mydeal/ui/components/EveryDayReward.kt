/*
 * Renders a white, full-width reward card from an EverydayRewardVO. While the value object reports
 * loading, the card shows only a spinner. Otherwise it shows a row with a check icon, a text
 * column and, when needsEdrSignup is true, a chevron. The text column stacks a points line with a
 * bold span, a call-to-action chosen by the login and link flags, and, when isEdrActive is true, a
 * dollars line and possibly a tooltip row. Nothing is stored: every branch is re-read from edrVO
 * on each recomposition.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import app.theme.ColorPalette
import app.theme.TypographyProvider
import app.util2.formatScale
import app.product.vo.EverydayRewardVO

@Composable
fun EveryDayReward(
    edrVO: EverydayRewardVO,
    showDollars: Boolean = false,
    onLogin: () -> Unit,
    onLinkCard: () -> Unit,
    onTooltipClicked: () -> Unit,
    onClick: ((EverydayRewardVO) -> Unit)? = null,
) {
    // Sizing to the minimum intrinsic height keeps the card only as tall as its content needs.
    Box(
        modifier =
            Modifier
                .background(Color.White)
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(end = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // The loading branch replaces the whole row, so no row click handler exists while loading.
        if (edrVO.isLoading) {
            EveryDayRewardLoading()
        } else {
            // When the user is both logged in and linked, a tap on this row does nothing.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 12.dp,
                            top = 16.dp,
                            bottom = 16.dp,
                        ).clickable {
                            // Logging in comes first, then linking a card
                            if (!edrVO.isLoggedIn) onLogin() else if (!edrVO.isEDRLinked) onLinkCard()
                        },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Aligning to Top pins the icon beside the first text line, even though the row
                // centres its other children vertically.
                EdrIcon(
                    modifier =
                        Modifier
                            .padding(top = 2.dp, end = 12.dp)
                            .align(Alignment.Top),
                )
                // The weight gives the column all width left after the icon and optional chevron,
                // so the chevron stays at the far end.
                Column(modifier = Modifier.weight(1f)) {
                    // Wrapping onClick in a lambda with a safe call means a null onClick makes
                    // tooltip taps do nothing.
                    EdrPoints(
                        edr = edrVO,
                        onClick = { onClick?.invoke(edrVO) },
                        modifier = Modifier.height(IntrinsicSize.Min),
                    )
                    // When both isLoggedIn and isEDRLinked are true, this emits nothing.
                    EdrCTAText(edr = edrVO)
                    // showDollars is passed as isSoldOut, so it decides which of the two dollar
                    // strings is shown.
                    if (edrVO.isEdrActive()) EdrDollars(edr = edrVO, isSoldOut = showDollars)
                    // The tooltip row appears only together with the sold-out wording of the
                    // dollars line.
                    if (showDollars && edrVO.isEdrActive()) {
                        MixedCartTooltip(onClick = onTooltipClicked)
                    }
                }

                // The chevron is driven by needsEdrSignup, a separate check from the flags the row
                // click handler reads.
                if (edrVO.needsEdrSignup()) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_chevron_right_black),
                        colorFilter = ColorFilter.tint(ColorPalette.grey),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .padding(end = 12.dp)
                                .align(Alignment.CenterVertically),
                    )
                }
            }
        }
    }
}

@Composable
private fun EveryDayRewardLoading() {
    Box(
        modifier =
            Modifier
                .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The spinner is centred in the full-width box, and its vertical padding gives the loading
        // card its height.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(
                        vertical = 12.dp,
                    ),
            color = ColorPalette.orange,
            trackColor = ColorPalette.charcoal,
        )
    }
}

@Composable
private fun EdrIcon(modifier: Modifier) {
    Image(
        painter = painterResource(id = R.drawable.ic_checkmark_circle_green),
        contentDescription = null,
        modifier = modifier,
    )
}

@Composable
private fun EdrPoints(
    edr: EverydayRewardVO,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null point count is shown as 0.
    val points = edr.points ?: 0
    // option1 is the full formatted points sentence; option2 below is the part to make bold.
    val option1 = stringResource(R.string.edr_points, points)

    Row(modifier = modifier) {
        val result =
            buildAnnotatedString {
                // option2 is formatted with the same count, as a string, and the bold range is
                // where option2 is found inside option1. For example, if option2 starts at index
                // 10 and has length 6, characters 10 up to 16 are bold.
                val option2 = stringResource(R.string.edr_bonus_points, "${edr.points ?: 0}")
                val boldStartIndex = option1.indexOf(option2)
                val boldEndIndex = boldStartIndex + option2.length
                append(option1)
                addStyle(
                    style = SpanStyle(fontWeight = FontWeight.Bold),
                    start = boldStartIndex,
                    end = boldEndIndex,
                )
            }

        // The weight lets the text take all width except the tooltip icon's natural width.
        Text(
            modifier = Modifier.weight(1f),
            text = result,
            style = TypographyProvider.getTypography().title,
            textAlign = TextAlign.Center,
        )
        // The breakdown tooltip is shown only when hasEdrPoints is true.
        if (edr.hasEdrPoints()) {
            EdrPointsBreakdownTooltip(onClick = { onClick() })
        }
    }
}

@Composable
private fun EdrDollars(
    edr: EverydayRewardVO,
    isSoldOut: Boolean,
) {
    // A null edrDollars gives a null formatted value, which becomes an empty string argument
    // below.
    val formattedDollars =
        edr.edrDollars?.toBigDecimal()?.formatScale()

    // Both templates are formatted with the same amount; only the surrounding wording differs.
    val priceText =
        stringResource(
            if (isSoldOut) {
                R.string.edr_sold_out
            } else {
                R.string.edr_you_can_cover
            },
            formattedDollars ?: "",
        )

    // priceText is nested inside the dollar-sign template, so it must be searched for again to
    // style it.
    val dollarsText = stringResource(R.string.edr_dollar_sign, priceText)

    val options =
        buildAnnotatedString {
            append(dollarsText)
            // indexOf finds the first occurrence. For example, if dollarsText is one character
            // followed by priceText, start is 1 and end is 1 plus the length of priceText.
            val start = dollarsText.indexOf(priceText)
            val end = start + priceText.length
            addStyle(
                style = SpanStyle(color = ColorPalette.charcoal, fontWeight = FontWeight.Bold),
                start = start,
                end = end,
            )
        }
    Text(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
        text = options,
        style = TypographyProvider.getTypography().body,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun EdrCTAText(edr: EverydayRewardVO) {
    // The when has no else branch, so a logged-in, linked user sees no call-to-action text.
    when {
        !edr.isLoggedIn -> {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                text =
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = ColorPalette.orange, fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.edr_login_to_view))
                        }
                    },
                style = TypographyProvider.getTypography().body,
                textAlign = TextAlign.Center,
            )
        }

        // This branch is reached only when the user is logged in, because the first branch takes
        // every logged-out case.
        !edr.isEDRLinked -> {
            Text(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp),
                text =
                    buildAnnotatedString {
                        withStyle(SpanStyle(color = ColorPalette.orange, fontWeight = FontWeight.Bold)) {
                            append(stringResource(id = R.string.edr_register_your))
                        }
                    },
                style = TypographyProvider.getTypography().body,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
private fun MixedCartTooltip(onClick: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The explanatory text and the icon are centred against each other, even though the row
        // aligns to Top.
        Text(
            modifier =
                Modifier
                    .align(Alignment.CenterVertically),
            text = stringResource(R.string.you_will_earn_pts_on_the_eligible_items_only),
            style = TypographyProvider.getTypography().body,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The 21dp icon has its own clickable, so only the icon, not the text, triggers onClick.
        Image(
            painter = painterResource(id = R.drawable.ic_tooltip_question),
            colorFilter = ColorFilter.tint(ColorPalette.grey),
            contentDescription = null,
            modifier =
                Modifier
                    .width(21.dp)
                    .height(21.dp)
                    .align(Alignment.CenterVertically)
                    .clickable { onClick() },
        )
    }
}

@Composable
private fun EdrPointsBreakdownTooltip(onClick: () -> Unit) {
    // fillMaxHeight fills the points Row, whose height is bounded by IntrinsicSize.Min. The tap
    // target therefore spans the height of the points text.
    Box(
        Modifier
            .fillMaxHeight()
            .clickable {
                onClick.invoke()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The padding sits inside the clickable Box, so the 8dp and 12dp margins are part of the
        // tappable area.
        Image(
            painter = painterResource(id = R.drawable.ic_tooltip_question),
            colorFilter = ColorFilter.tint(ColorPalette.grey),
            contentDescription = null,
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .padding(start = 8.dp, end = 12.dp),
        )
    }
}
