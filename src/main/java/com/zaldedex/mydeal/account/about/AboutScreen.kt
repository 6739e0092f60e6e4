/*
 * Builds a Compose screen that shows two groups of link rows, an about group and a legal group,
 * under a navigation bar with a back icon and a large title. AboutScreen stacks the nav bar,
 * AboutSection and LegalSection in that order. Each section draws a header, a divider, and then
 * one AboutListItem per URL, each followed by another divider. Taps travel upward unchanged: every
 * row passes its own MyDealURL to the shared onItemClick, and the back icon calls onBackClick. The
 * hosting view is also handed to ViewUnmasker.unmask from a TriggeredOnResume block.
 */
package com.zaldedex.mydeal.account.about

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountDimenRes
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import com.solraren.android.compose.analytics.TriggeredOnResume
import app.theme.ColorPalette
import analytics.ViewUnmasker

/**
 * One fixed-height row for a single URL. The whole row is the click target and reports the URL it
 * was built with, so the caller decides what opening it means.
 */
@Composable
private fun AboutListItem(
    url: MyDealURL,
    onItemClick: (url: MyDealURL) -> Unit
) {
    // Top alignment is the row default here, but both children override it with CenterVertically,
    // so title and arrow sit on the row's midline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(AccountDimenRes.itemHeight))
            .clickable { onItemClick.invoke(url) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f, false) lets a long title shrink and leave room for the arrow without
        // stretching a short one. SpaceBetween then pushes the arrow to the far end.
        BasicText(
            text = stringResource(url.titleRes),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f, false)
                .padding(
                    start = dimensionResource(AccountDimenRes.contentHorizontalPadding),
                ),
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily
            )
        )
        // The arrow is decorative, so contentDescription is null and accessibility services skip
        // it. The grey tint overrides the drawable's own colour.
        Image(
            painter = painterResource(Drawables.itemArrow),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically)
                .padding(
                    end = dimensionResource(AccountDimenRes.contentHorizontalPadding),
                ),
            colorFilter = ColorFilter.tint(ColorPalette.grey)
        )
    }
}

@Composable
public fun AboutScreen(
    aboutUrls: List<MyDealURL>,
    legalUrls: List<MyDealURL>,
    onItemClick: (url: MyDealURL) -> Unit,
    onBackClick: () -> Unit,
) {
    // Fills the full screen on a white background, and children appear top to bottom in call
    // order.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AboutScreenNavBar(onBackClick)
        AboutSection(aboutUrls, onItemClick)
        LegalSection(legalUrls, onItemClick)
        // Unmask
        val view = LocalView.current
        // The view is read from LocalView during composition and captured, so the block acts on
        // the Android view that hosts this screen.
        TriggeredOnResume {
            ViewUnmasker.unmask(view)
        }
    }
}

@Composable
private fun AboutScreenNavBar(onBackClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // padding comes before clickable in the chain, so the padding sits outside the click area
        // and only the icon's own bounds respond to taps.
        Image(
            painter = painterResource(Drawables.backIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    start = dimensionResource(AccountDimenRes.navBarStartPadding),
                    top = dimensionResource(AccountDimenRes.navIconPadding),
                    end = dimensionResource(AccountDimenRes.navIconPadding),
                    bottom = 0.dp
                )
                .clickable {
                    onBackClick.invoke()
                },
            colorFilter = ColorFilter.tint(
                colorResource(AccountColorRes.iconTint)
            )
        )
        // The title spans the full width and shares navBarStartPadding with the back icon, so both
        // line up on the same left edge.
        BasicText(
            text = stringResource(AccountResourceIds.screenTitle),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(AccountDimenRes.navBarStartPadding),
                    top = dimensionResource(AccountDimenRes.sectionTopSpacing),
                    end = 0.dp,
                    bottom = dimensionResource(AccountDimenRes.titleBottomPadding)
                ),
            style = TextStyle(
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = appFontFamily
            )
        )
    }
}

/**
 * With an empty list, the header and a single divider are still drawn. Because every row adds a
 * divider below it, N URLs give N+1 dividers (3 URLs → 4), so the rows are closed off at the top
 * and bottom.
 */
@Composable
private fun AboutSection(
    urls: List<MyDealURL>,
    onItemClick: (url: MyDealURL) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicText(
            text = stringResource(AccountResourceIds.aboutHeader),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(AccountDimenRes.contentHorizontalPadding),
                    top = dimensionResource(AccountDimenRes.contentHorizontalPadding),
                    end = 0.dp,
                    bottom = dimensionResource(AccountDimenRes.sectionHeaderBottomPadding)
                ),
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        )

        // This top divider separates the header from the first row, or stands alone when the list
        // is empty.
        Divider()

        urls.forEach { url ->
            AboutListItem(url, onItemClick)
            Divider()
        }
    }
}

/**
 * A full-width 0.5dp line. The Box has no content, so its height and background alone make up the
 * line.
 */
@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .background(colorResource(id = AccountColorRes.dividerColor)),
    )
}

/**
 * Same layout as AboutSection except for the header text and a top padding of sectionTopSpacing
 * instead of contentHorizontalPadding. That padding sets the gap between this header and the last
 * divider of the section above.
 */
@Composable
private fun LegalSection(
    urls: List<MyDealURL>,
    onItemClick: (url: MyDealURL) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BasicText(
            text = stringResource(AccountResourceIds.legalHeader),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(AccountDimenRes.contentHorizontalPadding),
                    top = dimensionResource(AccountDimenRes.sectionTopSpacing),
                    end = 0.dp,
                    bottom = dimensionResource(AccountDimenRes.sectionHeaderBottomPadding)
                ),
            style = TextStyle(
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        )

        Divider()

        // The order of the rows follows the order of the list passed in, and duplicate URLs
        // produce duplicate rows.
        urls.forEach { url ->
            AboutListItem(url, onItemClick)
            Divider()
        }
    }
}
