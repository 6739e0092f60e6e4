/*
 * Renders the tracking screen for one order from the state flow of a TrackOrderViewModel, which is
 * collected as Compose state so every new state redraws the screen. When the user is not logged
 * in, a login prompt replaces the list. When the user is logged in, an app bar and a
 * pull-to-refresh list are shown, built from the tracking details: a status header, an optional
 * checkpoint history, help links and bottom spacing. Retry, pull-to-refresh and the history toggle
 * all call back into the view model, which updates the state and so drives the next recomposition.
 */
package com.zaldedex.mydeal.account.trackorder

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zaldedex.module.common.ui.MyDealCenterAlignedAppBar
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.trackorder.TrackOrderTag
import com.zaldedex.mydeal.account.R
import com.zaldedex.mydeal.account.trackorder.item.TrackOrderItem
import com.zaldedex.mydeal.account.trackorder.item.TrackOrderStatusDeliveredItem
import com.zaldedex.mydeal.account.trackorder.item.TrackOrderStatusItem
import com.zaldedex.mydeal.account.trackorder.item.TrackOrderNeedHelpItem
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.ColorPalette

/**
 * Shows the tracking screen for orderId, whose value feeds the app bar title and every reload.
 * showAll only decides whether the app bar gets a back icon. The view model defaults to the one
 * Hilt provides for the current navigation scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun TrackOrderScreen(
    showAll: Boolean,
    orderId: Long,
    onBackClick: () -> Unit,
    onLoginClick: () -> Unit,
    onHelpItemClick: (NavLink) -> Unit,
    model: TrackOrderViewModel = hiltViewModel(),
) {
    // Subscribes to the view model's state for as long as this composable is in composition, and
    // each emission triggers a recomposition.
    val state by model.state.collectAsState()

    // remember keeps the same SnackbarHostState instance across recompositions instead of creating
    // a new one on every state change.
    val snackbarHostState = remember { SnackbarHostState() }
    // The list state is held outside the LazyColumn, so refreshing or toggling the history keeps
    // the current scroll position.
    val listState = rememberLazyListState()

    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            if (state.isLoggedIn) {
                // The app bar exists only when logged in, and its title formats the order id into
                // the string resource.
                MyDealCenterAlignedAppBar(
                    title = stringResource(R.string.track_order_title, orderId.toString()),
                    navigationIcon = if (!showAll) {
                        R.drawable.ic_back
                    } else {
                        null
                    },
                    onNavigationClick = onBackClick
                )
            }
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState) { Snackbar(it) }
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding)
            .fillMaxHeight()
            .fillMaxWidth()
            .sessionReplayMask(false)
            ) {
            Column(modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(colorResource(R.color.screen_background))) {

                // The retry panel depends only on error being non-null, not on login state, and it
                // is placed in the column ahead of the list or login content.
                if (state.error != null) {
                    Box (modifier = Modifier
                        .fillMaxSize()
                        .background(ColorPalette.offWhite),
                        contentAlignment = Alignment.Center){
                        // Retrying reloads the same orderId the screen was opened with.
                        TryAgain{
                            model.resetAndLoadOrder(orderId)
                        }
                    }
                }
                if (state.isLoggedIn) {
                    // The spinner is bound to state.isLoading, so it shows during any load the
                    // view model runs, not only loads started by pulling.
                    PullToRefreshBox(isRefreshing = state.isLoading, onRefresh = {
                        model.resetAndLoadOrder(orderId)
                    }, modifier = Modifier, content = {
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            state = listState
                        ) {
                            // The list stays empty until the details have loaded, so no header or
                            // help item appears while details are null.
                            state.trackOrderDetails?.let { details ->
                                if (details.trackOrderTag == TrackOrderTag.DELIVERED) {
                                    item {
                                        TrackOrderStatusDeliveredItem(
                                            details.trackOrderTag,
                                            trackingNumber = details.trackingNumber ?: "",
                                            courierName = details.courierName ?: ""
                                        )
                                    }
                                } else {
                                    item {
                                        TrackOrderStatusItem(
                                            details.trackOrderTag,
                                            trackingNumber = details.trackingNumber ?: "",
                                            courierName = details.courierName ?: ""
                                        )
                                    }
                                }

                                // Tracking progress is only listed for tags that can have checkpoints.
                                when (details.trackOrderTag) {
                                    // These four tags add no history item, while any other tag,
                                    // DELIVERED included, goes to the else branch.
                                    TrackOrderTag.PENDING, TrackOrderTag.EXCEPTION, TrackOrderTag.EXPIRED, TrackOrderTag.UNKNOWN -> {}
                                    else -> {
                                        // isNullOrEmpty covers both a missing list and an empty
                                        // one, so no history card is shown without checkpoints.
                                        if (!details.checkpoints.isNullOrEmpty()) {
                                            item {
                                                // The toggle sends the inverse of the current flag
                                                // to setShowAll, and the expanded or collapsed
                                                // history appears once the new state comes back.
                                                TrackOrderItem(details, state.isShowAllHistory) {
                                                    model.setShowAll(!state.isShowAllHistory)
                                                }
                                            }
                                        }
                                    }
                                }
                                // This item is always added to the list, and it stays empty when
                                // helpLinks is null.
                                item {
                                    details.helpLinks?.let { helpLinks ->
                                        TrackOrderNeedHelpItem(
                                            helpLinks,
                                            onHelpItemClick
                                        )
                                    }
                                }
                                // Trailing space keeps the last item from sitting flush against
                                // the bottom edge.
                                item {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                        }
                    })
                } else {
                    // When logged out, the login prompt fills the column in place of the list, and
                    // the button forwards to onLoginClick.
                    Login(onLoginClick)
                }
            }
        }
    }
}

/**
 * Full-screen white login prompt with a title and a description above a full-width button, all
 * centred vertically through Arrangement.Center.
 */
@Composable
private fun Login(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            Modifier.fillMaxWidth()
        ) {
            // The title and the description share the same start and bottom padding resources but
            // use different top paddings, and the title uses the app title style in SemiBold.
            Text(
                stringResource(R.string.track_order_login_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.login_title_top_padding),
                        bottom = dimensionResource(R.dimen.login_text_bottom_padding),
                        start = dimensionResource(R.dimen.login_text_start_padding)
                    ),
                style = AppTheme.typography.title.copy(fontWeight = FontWeight.SemiBold)
            )

            // The description is centred and grey, while the title keeps its default alignment.
            Text(
                stringResource(R.string.track_order_login_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = dimensionResource(R.dimen.login_description_top_padding),
                        bottom = dimensionResource(R.dimen.login_text_bottom_padding),
                        start = dimensionResource(R.dimen.login_text_start_padding)
                    ),
                style = AppTheme.typography.body.copy(
                    color = ColorPalette.grey,
                    textAlign = TextAlign.Center
                )
            )
        }
        Column(
            Modifier.fillMaxWidth()
        ) {
            // The height is applied before the horizontal padding, so the 44 dp stays the full
            // button height and the 16 dp insets come only from the sides.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(horizontal = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(R.color.button_background),
                    contentColor = Color.White,
                    disabledContainerColor = colorResource(R.color.button_disabled_background),
                    disabledContentColor = colorResource(R.color.button_disabled_text)
                )
            ) {
                Text(text = stringResource(R.string.login))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}



/**
 * Error panel with a centred message and a full-width retry button, which the screen places inside
 * a centred off-white box.
 */
@Composable
private fun TryAgain(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 40.dp, end = 40.dp),
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = appFontFamily,
                fontWeight = FontWeight.SemiBold,
                color = colorResource(R.color.error_message_text)
            ),
            text = stringResource(R.string.track_order_error_message),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(22.dp))
        // Uses the same colour set as the login button but is 48 dp tall, with 16 dp side insets
        // applied after the height.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(R.color.button_background),
                contentColor = Color.White,
                disabledContainerColor = colorResource(R.color.button_disabled_background),
                disabledContentColor = colorResource(R.color.button_disabled_text)
            ),
            onClick = { onClick() }
        ) {
            Text(text = stringResource(R.string.try_again))
        }
    }
}
