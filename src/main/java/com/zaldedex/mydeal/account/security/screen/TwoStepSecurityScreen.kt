/*
 * Renders the two-step security settings screen in Compose: a white header with a back icon and
 * title, then a phone number row and two tappable rows for changing the mobile number and
 * disabling two-step security, with a 1dp divider after each row. The screen holds no state. It
 * shows the phone number it is given and forwards taps to the caller's callbacks, and each
 * tappable row passes back its own TwoStepSecurityItemType. Each time the screen resumes it also
 * passes the hosting view to ViewUnmasker.unmask.
 */
package com.zaldedex.mydeal.account.security.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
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
import analytics.ViewUnmasker
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountDimenRes
import com.zaldedex.mydeal.account.Drawables
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.security.TwoStepSecurityItemType
import com.solraren.android.compose.analytics.TriggeredOnResume

/**
 * phoneNumber is displayed exactly as given, with no formatting. onChangeMobileNumberClick is
 * invoked with CHANGE_MOBILE and onDisableClick with DISABLE_2FA, because each list row hands its
 * own type to its callback.
 */
@Composable
fun TwoStepSecurityScreen(
    phoneNumber: String,
    onChangeMobileNumberClick: (TwoStepSecurityItemType) -> Unit,
    onDisableClick: (TwoStepSecurityItemType) -> Unit,
    onBackClick: () -> Unit
) {
    // Fills the whole screen and paints the screen background colour, so any space below the rows,
    // and any padded margins that rows leave unpainted, show this colour.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(id = AccountColorRes.screenBackground)),
    ) {
        Column(
            modifier = Modifier
                .background(color = Color.White)
                .fillMaxWidth()
        ) {
            // Padding is applied before clickable, so only the icon itself responds to taps, not
            // its padded margin. A null contentDescription gives accessibility services no label
            // for the back action.
            Image(
                painter = painterResource(id = Drawables.backIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = dimensionResource(id = AccountDimenRes.contentPadding),
                        top = dimensionResource(id = AccountDimenRes.backIconPadding),
                        end = dimensionResource(id = AccountDimenRes.backIconPadding)
                    )
                    .clickable { onBackClick() },
                colorFilter = ColorFilter.tint(color = colorResource(id = AccountColorRes.backIconTint))
            )
            // Uses a fixed 32sp size in headingFontFamily, while every other text on the screen
            // uses 13sp or 15sp in appFontFamily.
            BasicText(
                text = stringResource(id = AccountResourceIds.twoStepSecurityTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = AccountDimenRes.contentPadding),
                        top = dimensionResource(id = AccountDimenRes.titleTopPadding),
                        bottom = dimensionResource(id = AccountDimenRes.titleBottomPadding)
                    ),
                style = TextStyle(
                    color = colorResource(id = AccountColorRes.textPrimary),
                    fontSize = 32.sp,
                    fontFamily = headingFontFamily,
                    fontWeight = FontWeight.Medium
                )
            )
        }

        // A divider follows every row, including the last one, so the list is also closed by a
        // line underneath it.
        Column {
            PhoneNumberItem(phoneNumber)
            Divider()

            TwoStepSecurityListItem(
                type = TwoStepSecurityItemType.CHANGE_MOBILE,
                onClick = onChangeMobileNumberClick
            )
            Divider()

            TwoStepSecurityListItem(
                type = TwoStepSecurityItemType.DISABLE_2FA,
                onClick = onDisableClick
            )
            Divider()
        }

        // The view is read from the composition local here, during composition, and captured by
        // the lambda, because composition locals cannot be read inside the resume callback itself.
        val view = LocalView.current
        // Hands the hosting view to screen tracking each time the screen resumes
        TriggeredOnResume({ ViewUnmasker.unmask(view) })
    }
}

/**
 * A full-width, 1dp-high box filled with the divider colour, placed between rows.
 */
@Composable
private fun Divider() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = colorResource(id = AccountColorRes.divider))
    )
}

@Composable
private fun PhoneNumberItem(
    phoneNumber: String,
) {
    // Padding comes before background, so the white fill covers only the inner content area. The
    // padded margin shows the parent screen's background colour.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = AccountDimenRes.contentPadding))
            .background(color = Color.White)
    ) {
        // Unweighted siblings are measured first, so the label takes its natural width and the
        // number gets whatever width remains. A long number therefore wraps instead of pushing the
        // label off the row.
        BasicText(
            text = phoneNumber,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = dimensionResource(id = AccountDimenRes.contentPadding))
                .weight(1f),
            style = TextStyle(
                color = colorResource(id = AccountColorRes.textPrimary),
                fontSize = 15.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal
            )
        )
        BasicText(
            text = stringResource(id = AccountResourceIds.phoneNumberLabel),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .wrapContentWidth(),
            style = TextStyle(
                color = colorResource(id = AccountColorRes.labelText),
                fontSize = 15.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.Normal
            )
        )
    }
}

@Composable
private fun TwoStepSecurityListItem(
    type: TwoStepSecurityItemType,
    onClick: (TwoStepSecurityItemType) -> Unit
) {
    // Only start, top and bottom padding are set; the space at the end comes from the chevron's
    // own padding. Because clickable is applied last, the tappable area is the inner region only,
    // not the padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(id = AccountDimenRes.contentPadding),
                top = dimensionResource(id = AccountDimenRes.contentPadding),
                bottom = dimensionResource(id = AccountDimenRes.contentPadding)
            )
            .background(color = Color.White)
            .clickable { onClick(type) }
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            BasicText(
                text = stringResource(id = type.titleRes),
                style = TextStyle(
                    color = colorResource(id = AccountColorRes.textPrimary),
                    fontSize = 15.sp,
                    fontFamily = appFontFamily,
                    fontWeight = FontWeight.Normal
                )
            )

            // A subtitleRes of 0 marks a type that has no subtitle. In that case the second line
            // is skipped entirely, instead of trying to resolve resource id 0.
            if (type.subtitleRes != 0) {
                BasicText(
                    text = stringResource(id = type.subtitleRes),
                    style = TextStyle(
                        color = colorResource(id = AccountColorRes.textSecondary),
                        fontSize = 13.sp,
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }

        // The weighted Column takes all the free width, which pushes this chevron to the row's
        // end. It is padded on both sides so it stays clear of the text and the screen edge.
        Image(
            painter = painterResource(id = Drawables.chevronIcon),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically)
                .padding(
                    start = dimensionResource(id = AccountDimenRes.contentPadding),
                    end = dimensionResource(id = AccountDimenRes.contentPadding)
                ),
            colorFilter = ColorFilter.tint(color = colorResource(id = AccountColorRes.chevronTint))
        )
    }
}
