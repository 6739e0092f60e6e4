/*
 * Renders the purchases screen from the view model's state: a login prompt when logged out, an
 * empty-state message, or a lazy list of receipt cards, with a loading overlay and an error
 * snackbar on top. Data flows one way. MyPurchasesScreen reads uiState and hands plain values and
 * callbacks down to the builder functions. User actions leave through the callback parameters, and
 * the only call back into the view model is hideLoading after the error snackbar. Each receipt
 * card stacks an invoice button, then runs the per-order builders in a fixed order, and each
 * builder decides from the Order's fields whether to draw anything. buildTrackingText is the one
 * plain, non-composable helper; it joins tracking codes for display.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.MyDealCenterAlignedAppBar
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.common.ui.theme.headingFontFamily
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.account.R
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.solraren.android.Solraren
import com.solraren.android.compose.analytics.TriggeredOnResume
import common.R as CommonR
import kotlinx.coroutines.launch
import app.purchases.model.Order
import app.purchases.model.OrderTracking
import app.purchases.model.Receipt

/**
 * Top-level screen that picks its body from uiState.isLoggedIn and uiState.receipts, and draws the
 * loading overlay over whichever body is shown. The callback parameters are forwarded unchanged to
 * the builders below, so the screen holds no navigation logic of its own. The parameter
 * onDownLoadInvoiceClick is passed on under the name onDownloadInvoiceClick.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun MyPurchasesScreen(
    viewModel: MyPurchasesViewModel,
    onBackClick: () -> Unit,
    onStartShoppingClick: () -> Unit,
    onInfoClick: () -> Unit,
    onTrackClick: (Long, String?, String?, String?) -> Unit,
    onDownloadVoucherClick: (String, String) -> Unit,
    onOpenPDPClick: (NavLink) -> Unit,
    onHelpClick: (String) -> Unit,
    onReviewClick: (NavLink) -> Unit,
    onDownLoadInvoiceClick: (String, String) -> Unit,
    onShowMoreClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // collectAsState subscribes to the view model's state flow, and each new value recomposes the
    // screen, so every branch below reads the same snapshot of the state.
    val uiState by viewModel.uiState.collectAsState()
    // Kept with remember so the same host, and any snackbar it is showing, survives recomposition.
    // The error effect at the end of this function shows its message through this host.
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // The Scaffold supplies the snackbar slot and the inner padding. Inside the Box, the page
    // column is drawn first and the loading overlay after it, so the overlay sits on top of the
    // page.
    Scaffold(
        snackbarHost = {
            SnackbarHost(
                hostState = snackbarHostState,
                snackbar = { snackbarData ->
                    Snackbar(snackbarData = snackbarData)
                }
            )
        },
        content = { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .padding(scaffoldPadding)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(Color.White)
            ) {
                // Holds either the logged-in page or the login prompt, followed by the resume
                // analytics hook that runs in both cases.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // Only the logged-in branch gets the shared app bar; LoginMyPurchases draws
                    // its own back icon and title instead.
                    if (uiState.isLoggedIn) {
                        MyDealCenterAlignedAppBar(
                            title = stringResource(R.string.my_purchases_page_title),
                            navigationIcon = R.drawable.ic_back,
                            onNavigationClick = onBackClick
                        )
                        // A one-dp separator between the app bar and the content below it.
                        Divider(
                            modifier = Modifier
                                .height(1.dp)
                                .background(colorResource(id = R.color.border_color))
                        )
                        // Three outcomes. If receipts are empty and nothing is loading, the empty
                        // state is shown. If receipts are empty while loading, nothing is drawn
                        // here and only the overlay is visible. If there are any receipts, the
                        // list is shown, even while a load is in progress.
                        if (uiState.receipts.isEmpty()) {
                            // Checking the loading flag keeps the "nothing purchased" message from
                            // appearing before a load has returned its results.
                            if (!uiState.showHideLoading) {
                                Box(
                                    modifier = Modifier
                                        .fillMaxHeight()
                                        .fillMaxWidth(),
                                    contentAlignment = Alignment.Center
                                ) {
                                    // The surrounding Box fills the page and centres the
                                    // empty-state block both ways.
                                    EmptyMyPurchases(onStartShoppingClick = onStartShoppingClick)
                                }
                            }
                        } else {
                            // Receipts are drawn in the order the state holds them, and showMore
                            // decides whether the list ends with a show-more button.
                            MyPurchasesList(
                                showMore = uiState.showMore,
                                receipts = uiState.receipts,
                                onInfoClick = onInfoClick,
                                onTrackClick = onTrackClick,
                                onDownloadVoucherClick = onDownloadVoucherClick,
                                onOpenPDPClick = onOpenPDPClick,
                                onHelpClick = onHelpClick,
                                onReviewClick = onReviewClick,
                                onDownloadInvoiceClick = onDownLoadInvoiceClick,
                                onShowMoreClick = onShowMoreClick
                            )
                        }
                    } else { // To display when not logged in.
                        // Gets both the login and back callbacks, because this branch has no app
                        // bar to carry the back action.
                        LoginMyPurchases(onLoginClick = onLoginClick, onBackClick = onBackClick)
                    }
                    // Placed after the login branch, so the page title is sent to Solraren on
                    // each resume whether or not the user is logged in.
                    val view = LocalView.current
                    TriggeredOnResume {
                        // The title is resolved from the view's context when the block runs, so
                        // the value sent is the same string that the app bar shows as its title.
                        Solraren.send(view.context.getString(R.string.my_purchases_page_title))
                    }
                }
                // While showHideLoading is true, this overlay is laid over the page column
                // declared above it in the same Box.
                if (uiState.showHideLoading) {
                    Column {
                        // The 50 dp spacer leaves a strip at the top that is not covered by the
                        // click-consuming column below, so taps there still reach the page.
                        Spacer(modifier = Modifier.height(50.dp))
                        // This column fills the rest of the height, and Arrangement.Bottom pushes
                        // the bar and label to the bottom edge.
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                // Consumes clicks so the content below cannot be tapped while loading.
                                .clickable { },
                            verticalArrangement = Arrangement.Bottom
                        ) {
                            // A dark strip that holds the progress bar with the label beneath it.
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(colorResource(id = R.color.primary_dark))
                            ) {
                                // No progress value is passed, so the bar runs in indeterminate
                                // mode for as long as loading lasts.
                                LinearProgressIndicator(
                                    modifier = Modifier.fillMaxWidth(),
                                    color = colorResource(id = R.color.brand_color),
                                    trackColor = colorResource(id = R.color.primary_text)
                                )
                                BasicText(
                                    text = stringResource(id = R.string.please_wait),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(
                                            start = dimensionResource(id = R.dimen.horizontal),
                                            top = dimensionResource(id = R.dimen.text_top_padding),
                                            bottom = dimensionResource(id = R.dimen.loading_text_bottom_padding)
                                        ),
                                    style = TextStyle(
                                        color = colorResource(id = R.color.white),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Normal,
                                        fontFamily = appFontFamily
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    )

    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the LaunchedEffect coroutine.
    val error = stringResource(R.string.my_purchases_load_error)
    // The effect is composed only while the flag is true. When the flag turns false the if drops
    // the effect, and Compose cancels an effect that leaves composition.
    if (error.isNotEmpty() && uiState.showGenericErrorMessage) {
        // Run as an effect, so one coroutine starts while showGenericErrorMessage stays set,
        // however often the screen recomposes.
        LaunchedEffect(uiState.showGenericErrorMessage) {
            // No duration and no action label are given, so Material3 shows the snackbar for its
            // short default duration.
            snackbarHostState.showSnackbar(message = error)
            // showSnackbar suspends until the snackbar is dismissed or times out, so hideLoading
            // runs only after the message has been on screen. If the effect is cancelled first,
            // because the screen left composition, hideLoading is skipped.
            viewModel.hideLoading()
        }
    }
}

/**
 * Empty-state block: a heading, an explanation and a full-width button, centred by the parent Box.
 * Each tap on the button calls onStartShoppingClick.
 */
@Composable
private fun EmptyMyPurchases(onStartShoppingClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(id = R.string.we_couldn_t_find_a_purchased_product),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.brand_color),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(id = R.string.start_shopping_with_us_and_come_back_to_us_anytime_to_view_your_purchases_or_your_orders),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = colorResource(id = R.color.primary_text),
                fontSize = 15.sp,
                fontWeight = FontWeight.Light,
                fontFamily = appFontFamily
            )
        )
        Spacer(modifier = Modifier.height(22.dp))
        // The 48 dp height is set before the horizontal padding, so the drawn button is inset 16
        // dp on each side within the full width.
        Button(
            onClick = {
                onStartShoppingClick()
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.brand_color),
                contentColor = Color.White,
                disabledContainerColor = colorResource(id = R.color.border_color),
                disabledContentColor = colorResource(id = R.color.secondary_text)
            )
        ) {
            Text(text = stringResource(id = R.string.start_shopping))
        }
    }
}

/**
 * Logged-out layout. SpaceBetween places the back icon, title and message group at the top, and
 * the login button group at the bottom of the full-height column.
 */
@Composable
private fun LoginMyPurchases(
    onLoginClick: () -> Unit,
    onBackClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The back action is a tinted, clickable image rather than an app bar, and it has no
            // content description.
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.horizontal),
                    top = dimensionResource(id = R.dimen.vertical),
                    end = dimensionResource(id = R.dimen.vertical)
                ).clickable { onBackClick() },
                contentDescription = null,
                colorFilter = ColorFilter.tint(colorResource(id = R.color.primary_text))
            )
            // Uses the same title string as the logged-in app bar, in the larger heading font.
            Text(
                text = stringResource(id = R.string.my_purchases_page_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal),
                        top = dimensionResource(id = R.dimen.text_top_padding),
                        bottom = dimensionResource(id = R.dimen.text_bottom_padding)
                    ),
                style = TextStyle(
                    color = colorResource(id = R.color.primary_dark),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = headingFontFamily
                )
            )
            // textAlign is set inside the TextStyle, and the Text fills the width, so the message
            // is centred across the screen.
            Text(
                text = stringResource(id = R.string.log_in_to_view_your_purchases),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(id = R.dimen.horizontal),
                        top = dimensionResource(id = R.dimen.text_top_padding),
                        bottom = dimensionResource(id = R.dimen.text_bottom_padding)
                    ),
                style = TextStyle(
                    color = colorResource(id = R.color.secondary_text),
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Each tap calls onLoginClick. The screen shows the logged-in page only after
            // uiState.isLoggedIn changes.
            Button(
                onClick = {
                    onLoginClick()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp).padding(start = 16.dp, end = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.brand_color),
                    contentColor = Color.White,
                    disabledContainerColor = colorResource(id = R.color.border_color),
                    disabledContentColor = colorResource(id = R.color.secondary_text)
                )
            ) {
                Text(
                    text = stringResource(id = R.string.log_in),
                    modifier = Modifier,
                    style = TextStyle(
                        fontSize = 15.sp
                    )
                )
            }
            // Keeps the login button 16 dp above the bottom edge.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Scrolling list of receipt cards followed by an optional show-more footer. It is called only when
 * receipts is non-empty. All callbacks are passed through to the per-order builders without
 * change.
 */
@Composable
private fun MyPurchasesList(
    showMore: Boolean,
    receipts: List<Receipt>,
    onInfoClick: () -> Unit,
    onTrackClick: (Long, String?, String?, String?) -> Unit,
    onDownloadVoucherClick: (String, String) -> Unit,
    onOpenPDPClick: (NavLink) -> Unit,
    onHelpClick: (String) -> Unit,
    onReviewClick: (NavLink) -> Unit,
    onDownloadInvoiceClick: (String, String) -> Unit,
    onShowMoreClick: () -> Unit
) {
    // The vertical content padding and the 16 dp spacing apply between all items, including the
    // footer item.
    LazyColumn(
        contentPadding = PaddingValues(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Each receipt becomes one white card. No key is given, so list items are identified by
        // their position.
        items(receipts) { receipt ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorResource(id = R.color.white))
            ) {
                // The invoice button is drawn once per receipt, above all of that receipt's
                // orders.
                BuildDownloadInvoiceButton(
                    receipt,
                    onDownloadInvoiceClick
                )
                // The rows of every order in the receipt's seller groups, in turn.
                receipt.sellerGroups.orEmpty().flatMap { it.orders.orEmpty() }.forEach { order ->
                    BuildOrderStatusDisplay(order, onInfoClick)
                    // The call order here sets the top-to-bottom order of rows for each order.
                    // Each builder returns without drawing when its data is absent, so some orders
                    // get fewer rows.
                    BuildProductDetails(order, onOpenPDPClick)
                    BuildDeliveryStatusDisplay(order)
                    BuildRefundDisplay(order)
                    BuildTrackingCodeDisplay(order)
                    BuildTrackButton(
                        order,
                        onTrackClick
                    )
                    BuildDownloadVoucherButton(
                        order,
                        onDownloadVoucherClick
                    )
                    BuildHelpReviewButton(
                        order,
                        onHelpClick,
                        onReviewClick
                    )
                }
            }
        }
        // A single extra item after all receipts. It always exists in the list but draws nothing
        // unless its conditions hold.
        item {
            if (receipts.isNotEmpty()) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The show-more button appears only when the state says more receipts can be
                    // loaded. A tap calls onShowMoreClick and does not change the list itself.
                    if (showMore) {
                        TextButton(
                            onClick = {
                                onShowMoreClick()
                            },
                            modifier = Modifier.wrapContentSize()
                        ) {
                            Text(
                                text = stringResource(id = R.string.show_more),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(horizontal = 16.dp),
                                style = TextStyle(
                                    fontWeight = FontWeight.SemiBold,
                                    fontSize = 15.sp,
                                    color = colorResource(id = R.color.brand_color)
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a thumbnail and a text column for one order: title, an optional variant and the quantity.
 * Both the image and the title open the product page through onOpenPDPClick.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun BuildProductDetails(
    order: Order,
    onOpenPDPClick: (NavLink) -> Unit
) {
    // The 16 dp gap above separates this block from the order status row.
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        // A 124 dp square. ContentScale.Fit keeps the whole image visible inside it, and the same
        // placeholder drawable is used while loading and on failure.
        GlideImage(
            model = order.productInfo?.thumbnailImageUrl,
            contentDescription = "deal image",
            modifier = Modifier
                .size(124.dp)
                .clickable {
                    // A tap navigates only when both productInfo and its navLink are present;
                    // otherwise the tap does nothing.
                    order.productInfo?.navLink?.let { onOpenPDPClick(it) }
                },
            contentScale = ContentScale.Fit,
            loading = placeholder(CommonR.drawable.placeholder),
            failure = placeholder(CommonR.drawable.placeholder)
        )
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Falls back to an empty title when productInfo is null, so the row still lays out.
            Text(
                order.productInfo?.dealTitle ?: "",
                modifier = Modifier
                    .clickable {
                        order.productInfo?.navLink?.let { onOpenPDPClick(it) }
                    }
                    .padding(start = 16.dp, end = 16.dp),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.primary_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                )
            )
            // The variant line is drawn only for a non-null, non-empty variant, so most orders
            // without one show title then quantity.
            if (!order.variant.isNullOrEmpty()) {
                Text(
                    order.variant ?: "",
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(id = R.color.secondary_text),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily
                    )
                )
            }
            // The quantity is interpolated as it stands; for example, a quantity of 2 reads "Qty:
            // 2".
            Text(
                "Qty: ${order.quantity}",
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = colorResource(id = R.color.primary_text),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily
                )
            )
        }
    }
}

/**
 * A row of action buttons at the bottom of each order. The help button is always shown, and the
 * review button only when the order has a review link.
 */
@Composable
internal fun BuildHelpReviewButton(
    order: Order,
    onHelpClick: (String) -> Unit,
    onReviewClick: (NavLink) -> Unit
) {
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The help button is always drawn, but a tap does something only when needHelpURL has a
        // url, which is passed to onHelpClick.
        OutlinedButton(
            onClick = {
                order.needHelpURL?.url?.let { onHelpClick(it) }
            },
            modifier = Modifier
                .weight(0.5f)
                .height(42.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.white),
                contentColor = colorResource(id = R.color.brand_color),
                disabledContainerColor = colorResource(id = R.color.secondary_text),
                disabledContentColor = colorResource(id = R.color.white)
            ),
            border = BorderStroke(1.dp, colorResource(id = R.color.brand_color))
        ) {
            Text(
                stringResource(id = R.string.i_need_help),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.brand_color)
                )
            )
        }

        // Copied to a local val so the null check below smart-casts it to non-null inside the
        // click lambda.
        val onReviewNavLink = order.purchaseReviewUrl
        if (onReviewNavLink != null) {
            // When both buttons are present, their equal 0.5 weights split the row. Without the
            // review button, the help button is the only weighted child and takes the whole width.
            // Because only the help button has start padding, there is a 16 dp gap between the two
            // buttons.
            OutlinedButton(
                onClick = {
                    onReviewClick(onReviewNavLink)
                },
                modifier = Modifier
                    .weight(0.5f)
                    .height(42.dp)
                    .padding(end = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.white),
                    contentColor = colorResource(id = R.color.brand_color),
                    disabledContainerColor = colorResource(id = R.color.secondary_text),
                    disabledContentColor = colorResource(id = R.color.white)
                ),
                border = BorderStroke(1.dp, colorResource(id = R.color.brand_color))
            ) {
                Text(
                    stringResource(id = R.string.review),
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        color = colorResource(id = R.color.brand_color)
                    )
                )
            }
        }
    }
}

/**
 * Voucher products only. The spacer sits inside the check, so orders that are not vouchers get no
 * extra gap.
 */
@Composable
internal fun BuildDownloadVoucherButton(
    order: Order,
    onDownloadVoucherClick: (String, String) -> Unit
) {
    if (order.productInfo?.isVoucher == true) {
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = {
                order.downloadVoucher?.url?.let {
                    // Passes the voucher URL and the order ID as text. When the order has no
                    // voucher URL, the tap does nothing.
                    onDownloadVoucherClick(it, order.orderID.toString())
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.brand_color),
                contentColor = Color.White,
                disabledContainerColor = colorResource(id = R.color.border_color),
                disabledContentColor = colorResource(id = R.color.secondary_text)
            )
        ) {
            Text(
                stringResource(id = R.string.download_voucher),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.white)
                )
            )
        }
    }
}

/**
 * Shown when the order has at least one tracking entry. A tap hands the order ID, an optional
 * external tracking URL, the display status and the thumbnail URL to onTrackClick.
 */
@Composable
internal fun BuildTrackButton(
    order: Order,
    onTrackClick: (Long, String?, String?, String?) -> Unit
) {
    if (!order.orderTracking.isNullOrEmpty()) {
        // Only the first tracking entry is consulted for the URL, even when the list holds several
        // entries.
        val orderTracking: OrderTracking? = order.orderTracking?.firstOrNull()
        Spacer(modifier = Modifier.height(16.dp))
        Button(
            onClick = {
                order.orderID?.let {
                    onTrackClick(
                        it.toLong(),
                        if (orderTracking?.trackingUrl?.linkType ==
                            LinkType.EXTERNAL_URL
                        ) {
                            orderTracking?.trackingUrl?.url
                        } else {
                            null
                        },
                        order.orderDisplayStatus,
                        order.productInfo?.thumbnailImageUrl
                    )
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(42.dp)
                .padding(start = 16.dp, end = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(id = R.color.brand_color),
                contentColor = Color.White,
                disabledContainerColor = colorResource(id = R.color.border_color),
                disabledContentColor = colorResource(id = R.color.secondary_text)
            )
        ) {
            Text(
                stringResource(id = R.string.track_your_order),
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    color = colorResource(id = R.color.white)
                )
            )
        }
    }
}

/**
 * Shows the tracking codes beside a label. The row is hidden for voucher products and for the
 * statuses "PendingDispatch" and "OnHold". For example, a physical product with status
 * "Dispatched" and a first tracking entry that has a code gets the row, while the same order in
 * "OnHold" does not.
 */
@Composable
internal fun BuildTrackingCodeDisplay(order: Order) {
    if (!(
        order.productInfo?.isVoucher == true ||
            (
                order.orderDisplayStatus == "PendingDispatch" ||
                    order.orderDisplayStatus ==
                    "OnHold"
                )
        )
    ) {
        // Both checks are needed: the list must be non-empty, and its first entry must carry a
        // non-empty code, or the row is skipped.
        if (!order.orderTracking.isNullOrEmpty()) {
            val orderTracking: OrderTracking? = order.orderTracking?.firstOrNull()
            if (!orderTracking?.trackingCode.isNullOrEmpty()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        stringResource(id = R.string.tracking_code),
                        modifier = Modifier
                            .width(96.dp)
                            .padding(top = 8.dp),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = appFontFamily,
                            color = colorResource(id = R.color.primary_text)
                        )

                    )
                    // The visibility check looks only at the first entry, but the text joins the
                    // codes of every entry and adds the first entry's courier.
                    Text(
                        buildTrackingText(
                            orderTracking?.courier,
                            order.orderTracking
                        ),
                        modifier = Modifier
                            .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = TextStyle(
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = appFontFamily,
                            color = colorResource(id = R.color.primary_text)
                        )
                    )
                }
            }
        }
    }
}

/**
 * Delivered-date row, used by BuildDeliveryStatusDisplay in place of the delivery row when the
 * status is "Delivered".
 */
@Composable
private fun BuildDeliveredDisplay(order: Order) {
    if (!order.orderTracking.isNullOrEmpty()) {
        // The date is taken from the first tracking entry only and shown as given. The row is
        // skipped when that date is null or empty.
        val deliveredDate = order.orderTracking?.firstOrNull()?.deliveredDate
        if (!deliveredDate.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(id = R.string.delivered),
                    modifier = Modifier
                        .width(96.dp)
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.primary_text)
                    )

                )
                Text(
                    deliveredDate,
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.primary_text)
                    )
                )
            }
        }
    }
}

/**
 * Joins the non-empty tracking codes, each followed by a newline, then adds the courier. For
 * example, codes "A1", empty and "B2" with courier "Post" give "A1\nB2\nPost". With no courier the
 * same codes give "A1\nB2\n" with a trailing newline, and with a null list and no courier the
 * result is "".
 */
private fun buildTrackingText(
    courier: String?,
    listTracking: List<OrderTracking>?
): String {
    var trackingTextBuilder = ""
    listTracking?.forEach {
        // Entries whose code is null or empty are skipped rather than adding a blank line.
        if (!it.trackingCode.isNullOrEmpty()) trackingTextBuilder += "${it.trackingCode}\n"
    }
    if (!courier.isNullOrEmpty()) trackingTextBuilder += courier

    return trackingTextBuilder
}

/**
 * Refund row. It is shown whenever refundedDate is non-empty, whatever the order's display status
 * is.
 */
@Composable
internal fun BuildRefundDisplay(order: Order) {
    if (!order.refundedDate.isNullOrEmpty()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(id = R.string.refunded),
                modifier = Modifier
                    .width(96.dp)
                    .padding(top = 8.dp),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily,
                    color = colorResource(id = R.color.primary_text)
                )

            )
            Text(
                order.refundedDate ?: "",
                modifier = Modifier
                    .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                    .weight(1f),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = appFontFamily,
                    color = colorResource(id = R.color.primary_text)
                )
            )
        }
    }
}

/**
 * A "Delivered" status shows the delivered date from tracking. Any other status shows the delivery
 * text, if the order has one.
 */
@Composable
internal fun BuildDeliveryStatusDisplay(order: Order) {
    if (order.orderDisplayStatus == "Delivered") {
        BuildDeliveredDisplay(order)
    } else {
        if (!order.delivery.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(id = R.string.delivery),
                    modifier = Modifier
                        .width(96.dp)
                        .padding(top = 8.dp),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = appFontFamily,
                        color = colorResource(id = R.color.primary_text)
                    )

                )
                // The text is drawn in the orange status colour for pre-sale orders and in the
                // primary text colour otherwise.
                Text(
                    order.delivery ?: "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                        .weight(1f),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = appFontFamily,
                        color = if (order.isPreSale) {
                            colorResource(id = R.color.status_orange)
                        } else {
                            colorResource(id = R.color.primary_text)
                        }
                    )
                )
            }
        }
    }
}

/**
 * The invoice button is drawn on every receipt card. A tap calls onDownloadInvoiceClick with the
 * invoice URL and the receipt ID as text, and does nothing when the receipt has no invoice URL.
 */
@Composable
internal fun BuildDownloadInvoiceButton(
    receipt: Receipt,
    onDownloadInvoiceClick: (String, String) -> Unit
) {
    Spacer(modifier = Modifier.height(16.dp))
    OutlinedButton(
        onClick = {
            receipt.downloadInvoice?.url?.let {
                onDownloadInvoiceClick(it, receipt.paymentReceiptId.toString())
            }
        },
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp)
            .padding(start = 16.dp, end = 16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(id = R.color.white),
            contentColor = colorResource(id = R.color.brand_color),
            disabledContainerColor = colorResource(id = R.color.secondary_text),
            disabledContentColor = colorResource(id = R.color.white)
        ),
        border = BorderStroke(1.dp, colorResource(id = R.color.brand_color))
    ) {
        Text(
            stringResource(id = R.string.download_invoice),
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                color = colorResource(id = R.color.brand_color)
            )
        )
    }
}

/**
 * Order ID row with a status badge. The ID text takes the free width, so an info icon for orders
 * on hold and the badge sit at the end of the row.
 */
@Composable
internal fun BuildOrderStatusDisplay(
    order: Order,
    onInfoClick: () -> Unit
) {
    // Only 8 dp here, because the invoice button or the previous order's buttons already add their
    // own spacing.
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 96 dp label width, shared with the delivery, refund and tracking rows, so their
        // values line up in one column.
        Text(
            stringResource(id = R.string.order_id),
            modifier = Modifier
                .width(96.dp)
                .padding(top = 8.dp),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = appFontFamily,
                color = colorResource(id = R.color.primary_text)
            )

        )
        // weight(1f) lets the ID take the remaining width and pushes the icon and badge to the
        // right edge.
        Text(
            order.orderID.toString(),
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 16.dp)
                .weight(1f),
            textAlign = TextAlign.Start,
            style = TextStyle(
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = appFontFamily,
                color = colorResource(id = R.color.primary_text)
            )
        )
        // Badge text and background colour for the order's status.
        val statusBadge: Pair<String, Color> = when (order.orderDisplayStatus) {
            "PendingDispatch" -> Pair(
                stringResource(id = R.string.pending_dispatch),
                colorResource(id = R.color.status_orange)
            )
            "OnHold" -> Pair(
                stringResource(id = R.string.on_hold),
                colorResource(id = R.color.status_red)
            )
            "Dispatched" -> Pair(
                order.orderDisplayStatus ?: "",
                colorResource(id = R.color.status_orange)
            )
            "Delivered" -> Pair(
                order.orderDisplayStatus ?: "",
                colorResource(id = R.color.status_green)
            )
            "Refunded" -> Pair(
                order.orderDisplayStatus ?: "",
                colorResource(id = R.color.primary_text)
            )
            else -> Pair("", Color.White)
        }
        // Only "OnHold" orders get a tappable info icon, which calls onInfoClick, with an 8 dp gap
        // before the badge.
        if (order.orderDisplayStatus == "OnHold") {
            Image(
                painter = painterResource(id = R.drawable.ic_info),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .clickable { onInfoClick() },
                colorFilter = ColorFilter.tint(colorResource(id = R.color.brand_color))
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
        // The badge is drawn only when the mapped text is non-empty, so a null or unmapped status
        // shows no badge. "PendingDispatch" and "OnHold" use string resources, while "Dispatched",
        // "Delivered" and "Refunded" show the raw status string. For example, "Delivered" appears
        // as a green badge reading "Delivered".
        if (statusBadge.first.isNotEmpty()) {
            Text(
                statusBadge.first,
                modifier = Modifier
                    .background(statusBadge.second, RoundedCornerShape(4.dp))
                    .padding(horizontal = 8.dp, vertical = 3.dp),
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = appFontFamily
                )
            )
        }
    }
}
