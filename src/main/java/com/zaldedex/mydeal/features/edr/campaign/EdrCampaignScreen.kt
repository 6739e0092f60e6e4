/*
 * Renders a full-screen panel about an EDR cashback offer from two inputs: the EdrInfo argument
 * supplies the cashback figure, the campaign texts and an optional extra text, and the view
 * model's uiState supplies the loading, login and card-link flags. While isLoading is true only a
 * spinner shows under the close icon. The campaign layout branches twice on
 * viewModel.hasSingleCampaign(edrInfo): once for how the campaign texts are laid out, and once for
 * whether a full-width shop button appears. Every user action goes to a caller-supplied lambda, so
 * navigation is left to the caller.
 */
package com.zaldedex.mydeal.features.edr.campaign

import analytics.ViewUnmasker
import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.domain.features.common.EdrCampaignInfo
import com.zaldedex.module.domain.features.common.EdrInfo
import com.solraren.android.compose.analytics.TriggeredOnResume
import com.zaldedex.module.common.ui.theme.AppTheme

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun EdrCampaignScreen(
    viewModel: EdrCampaignViewModel,
    edrInfo: EdrInfo,
    onTermsAndConditionClick: () -> Unit,
    onShopNowClick: (EdrCampaignInfo) -> Unit,
    onLoginClick: () -> Unit,
    onLinkCardClick: () -> Unit,
    onCloseClick: () -> Unit,
) {
    // collectAsState subscribes to the flow and recomposes the screen on each new emission. Click
    // lambdas read state.value when they run, so they see the flags at tap time, not the flags
    // from when the screen was composed.
    val state = viewModel.uiState
        .collectAsState()

    // The root column paints the sign-up background behind everything, close icon included, and it
    // also hosts the resume hook at its end.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxSize()
            .background(
                colorResource(id = R.color.background_signup)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This column keeps the close icon at the top-start corner, outside the scrolling area, so
        // the icon never scrolls away.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tapping the icon calls onCloseClick whatever the loading state, so the screen can be
            // dismissed while the spinner is showing.
            Image(
                painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable {
                        onCloseClick()
                    },
                colorFilter = ColorFilter.tint(
                    colorResource(R.color.edr_ic_close_color)
                )
            )

            // The scroll state is remembered across recompositions, so the scroll position
            // survives updates to uiState.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // While loading, the spinner replaces all other content, so no button or link
                // exists and only the close icon can fire a callback.
                if (state.value.isLoading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(64.dp),
                        color = colorResource(R.color.loader),
                        trackColor = colorResource(R.color.edr_ic_close_color)
                    )
                } else {
                    Image(
                        painterResource(id = R.drawable.ic_edr_card),
                        contentDescription = null,
                    )

                    Spacer(modifier = Modifier.height(30.dp))

                    // A null edrEarningPoint is passed to the string as 0, so the format always
                    // gets a number; for example, null renders the same text as 0.
                    Text(
                        text = stringResource(id = R.string.edr_th_cashback,
                            (edrInfo.edrEarningPoint ?: 0)),
                        modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 0.dp, bottom = 0.dp),
                        lineHeight = 41.6.sp,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title.copy(color = colorResource(R.color.title)),
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                    // only one campaign available
                    if (viewModel.hasSingleCampaign(edrInfo)) {
                        // In this branch each campaign shows only its displayText, with no inline
                        // link. The shop action is instead the button further down, which uses the
                        // first campaign. A null campaigns list renders nothing here.
                        edrInfo.campaigns?.forEach {
                            Text(
                                text = it.displayText ?: "",
                                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 0.dp, bottom = 0.dp),
                                lineHeight = 18.5.sp,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.body.copy(color = colorResource(R.color.primary_background)),
                            )
                        }
                    } else {
                        // more than one campaign available
                        edrInfo.campaigns?.forEach {
                            // Each campaign gets its text followed by its own link. A null
                            // displayText becomes empty text, but the link below it still appears.
                            Text(
                                text = it.displayText ?: "",
                                modifier = Modifier.padding(start = 40.dp, end = 40.dp, top = 0.dp, bottom = 0.dp),
                                lineHeight = 18.5.sp,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.body.copy(color = colorResource(R.color.primary_background)),
                            )

                            Spacer(modifier = Modifier
                                .height(16.dp))

                            // The click lambda captures this loop's campaign, so tapping the link
                            // passes the matching EdrCampaignInfo to onShopNowClick. The label
                            // reuses the string of the single-campaign button.
                            Text(
                                text = stringResource(R.string.edr_featured_categories),
                                modifier = Modifier.clickable { onShopNowClick(it) },
                                lineHeight = 15.73.sp,
                                textAlign = TextAlign.Center,
                                style = AppTheme.typography.link.copy(
                                    color = colorResource(R.color.loader),
                                    fontWeight = FontWeight.Bold,
                                ),
                            )

                            Spacer(modifier = Modifier
                                .height(16.dp))
                        }
                    }

                    // This gap always follows the campaign block, even when that block rendered
                    // nothing because campaigns was null or empty.
                    Spacer(modifier = Modifier
                        .height(16.dp))

                    // Padding comes before clickable in the modifier chain, so the 40dp side
                    // margins are not part of the tappable area.
                    Text(
                        text = stringResource(id = R.string.edr_th_cta),
                        modifier = Modifier
                            .padding(start = 40.dp, end = 40.dp, top = 0.dp, bottom = 0.dp)
                            .clickable {
                                onTermsAndConditionClick()
                            },
                        lineHeight = 15.73.sp,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.link.copy(color = colorResource(R.color.primary_background)),
                    )

                    Spacer(modifier = Modifier.height(30.dp))

                    // The extra text and its 30dp gap appear only when additionalCampaignText is
                    // non-null. An empty string still adds the gap.
                    edrInfo.additionalCampaignText?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(horizontal = 40.dp),
                            lineHeight = 15.73.sp,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.caption.copy(color = colorResource(R.color.primary_background)),
                        )

                        Spacer(modifier = Modifier.height(30.dp))
                    }

                    // This is the same check as above, made a second time, so the shop button
                    // appears exactly when the inline links do not.
                    if (viewModel.hasSingleCampaign(edrInfo)) {
                        Button(
                            onClick = {
                                edrInfo.campaigns?.firstOrNull()?.let {
                                    onShopNowClick(it)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(44.dp)
                                .padding(start = 50.dp, end = 50.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(id = R.color.loader),
                                contentColor = Color.White,
                                disabledContainerColor = colorResource(id = R.color.disabled_button),
                                disabledContentColor = colorResource(id = R.color.primary_background),
                            ),
                        ) {
                            // Setting color on this Text overrides the White contentColor given to
                            // the button colors, so the label is drawn in background_signup.
                            Text(stringResource(R.string.edr_featured_categories),
                                color = colorResource(R.color.background_signup))
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // The click follows a three-way table read at tap time: not logged in calls
                    // onLoginClick, logged in with no linked card calls onLinkCardClick, and
                    // logged in with a linked card calls onCloseClick.
                    OutlinedButton(
                        onClick = {
                            if (state.value.isLoggedIn) {
                                // isEdrCardLinked is checked only after login is confirmed, so a
                                // logged-out user goes to login whatever the card flag says.
                                if (state.value.isEdrCardLinked.not()) {
                                    onLinkCardClick()
                                } else {
                                    onCloseClick()
                                }
                            } else {
                                onLoginClick()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(44.dp)
                            .padding(start = 50.dp, end = 50.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = colorResource(id = R.color.background_signup),
                            contentColor = colorResource(id = R.color.loader),
                            disabledContainerColor = colorResource(id = R.color.primary_background),
                            disabledContentColor = colorResource(id = R.color.background_signup),
                        ),
                        border = BorderStroke(1.dp, colorResource(R.color.loader))
                    ) {
                        // The label repeats the same branches as onClick in the same order, so
                        // each label always matches the action the tap takes. Both read
                        // state.value and change whenever uiState changes.
                        Text(
                            text = if (state.value.isLoggedIn) {
                                if (state.value.isEdrCardLinked.not()) {
                                    stringResource(R.string.edr_link_e_deals_card)
                                } else {
                                    stringResource(R.string.edr_continue_browsing)
                                }
                            } else {
                                // The logged-out label promises both steps, but the tap itself
                                // only calls onLoginClick; any linking is left to the caller.
                                stringResource(R.string.edr_login_and_link_card)
                            },
                        )
                    }

                    // The 60dp spacer leaves empty room after the outlined button at the end of
                    // the scroll.
                    Spacer(modifier = Modifier
                        .height(60.dp))
                }
            }
        }

        // LocalView gives the Android View that hosts this composition. It is read here in
        // composition so the resume callback below can use it later.
        val view = LocalView.current

        // Passes the screen's view to ViewUnmasker each time the screen resumes
        TriggeredOnResume { ViewUnmasker.unmask(view) }
    }
}
