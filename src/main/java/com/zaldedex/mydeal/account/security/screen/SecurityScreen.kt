/*
 * Draws the security settings page: a white header with a back icon and a title, then one tappable
 * row per SecurityItemType, each followed by a one-pixel divider. All decisions stay with the
 * caller: taps on the back icon and on rows only forward to the onBackClick and onItemClick
 * lambdas, passing the tapped item. The screen keeps no state of its own, so the rows always
 * mirror the items list in its given order.
 */
package com.zaldedex.mydeal.account.security.screen

import analytics.ViewUnmasker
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
import com.zaldedex.module.common.ui.theme.headingFontFamily
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountDimenRes
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import com.zaldedex.mydeal.account.security.SecurityItemType
import com.solraren.android.compose.analytics.TriggeredOnResume

@Composable
fun SecurityScreen(
	items: List<SecurityItemType>,
	onItemClick: (SecurityItemType) -> Unit,
	onBackClick: () -> Unit,
) {
	Column(
		modifier =
			Modifier
				.fillMaxWidth()
				.fillMaxHeight()
				.background(colorResource(id = AccountColorRes.screenBackground)),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
	) {
		// The header gets its own white Column so that only this block is white, while the grey
		// screenBackground of the outer Column shows beneath the list.
		Column(
			modifier =
				Modifier
					.background(Color.White)
					.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// clickable comes after padding, so only the icon area inside the padding reacts to
			// taps, not the margins around it.
			Image(
				painter = painterResource(id = Drawables.backIcon),
				contentDescription = null,
				modifier =
					Modifier
						.padding(
							start = dimensionResource(id = AccountDimenRes.horizontalMargin),
							top = dimensionResource(id = AccountDimenRes.backIconPadding),
							end = dimensionResource(id = AccountDimenRes.backIconPadding),
						)
						.clickable {
							onBackClick.invoke()
						},
				colorFilter = ColorFilter.tint(color = colorResource(id = AccountColorRes.backIconTint)),
			)

			BasicText(
				text = stringResource(id = AccountResourceIds.securityScreenTitle),
				modifier =
					Modifier
						.fillMaxWidth()
						.padding(
							start = dimensionResource(id = AccountDimenRes.horizontalMargin),
							top = dimensionResource(id = AccountDimenRes.titleTopPadding),
							bottom = dimensionResource(id = AccountDimenRes.titleBottomPadding),
						),
				style =
					TextStyle(
						color = colorResource(id = AccountColorRes.primaryText),
						fontSize = 32.sp,
						fontWeight = FontWeight.Medium,
						fontFamily = headingFontFamily,
					),
			)
		}

		Column(
			modifier = Modifier,
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// Each item, the last one included, is followed by a Divider. An empty list leaves
			// only the header.
			items.forEach { item ->
				SecurityListItem(item = item, onItemClick = onItemClick)
				Divider()
			}
		}

		// The View is read during composition, so the resume callback below acts on the view that
		// hosts this screen.
		val view = LocalView.current
		TriggeredOnResume {
			ViewUnmasker.unmask(view)
		}
	}
}

/**
 * One list row: a title, an optional subtitle and a trailing arrow. A tap on the row passes its
 * own item back through onItemClick.
 */
@Composable
private fun SecurityListItem(
	item: SecurityItemType,
	onItemClick: (SecurityItemType) -> Unit,
) {
	// padding comes before background and clickable, so the start-margin strip is neither white
	// nor tappable and shows the screen background. The Divider fills the full width because it
	// sits outside this padding.
	Row(
		modifier =
			Modifier
				.fillMaxWidth()
				.padding(start = dimensionResource(id = AccountDimenRes.horizontalMargin))
				.height(dimensionResource(id = AccountDimenRes.listItemHeight))
				.background(Color.White)
				.clickable {
					onItemClick.invoke(item)
				},
		horizontalArrangement = Arrangement.SpaceBetween,
		verticalAlignment = Alignment.Top,
	) {
		// weight(1f) gives the text column all the width the arrow leaves free, which keeps the
		// arrow at the end even with long titles.
		Column(
			modifier =
				Modifier
					.align(Alignment.CenterVertically)
					.weight(weight = 1f),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			BasicText(
				text = stringResource(id = item.titleRes),
				style =
					TextStyle(
						color = colorResource(id = AccountColorRes.primaryText),
						fontSize = 15.sp,
						fontWeight = FontWeight.Normal,
						fontFamily = appFontFamily,
					),
			)

			// A subtitleRes of 0 means the row has no subtitle. Passing 0 to stringResource would
			// fail, because 0 is never a valid Android resource id.
			if (item.subtitleRes != 0) {
				BasicText(
					text = stringResource(id = item.subtitleRes),
					style =
						TextStyle(
							color = colorResource(id = AccountColorRes.secondaryText),
							fontSize = 13.sp,
							fontWeight = FontWeight.Normal,
							fontFamily = appFontFamily,
						),
				)
			}
		}

		Image(
			painter = painterResource(id = Drawables.itemArrowIcon),
			contentDescription = null,
			modifier =
				Modifier
					.wrapContentSize()
					.align(Alignment.CenterVertically)
					.padding(end = dimensionResource(id = AccountDimenRes.horizontalMargin)),
			colorFilter = ColorFilter.tint(color = colorResource(id = AccountColorRes.itemArrowTint)),
		)
	}
}

/**
 * A full-width 1dp line in the divider colour, drawn between the rows of the list.
 */
@Composable
private fun Divider() {
	Box(
		modifier =
			Modifier
				.fillMaxWidth()
				.height(1.dp)
				.background(colorResource(id = AccountColorRes.divider)),
	)
}
