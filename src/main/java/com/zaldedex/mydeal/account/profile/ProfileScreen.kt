/*
 * Renders the account profile screen from the view model's uiState. It builds a scaffold with a
 * snackbar host around a lazy list. The list's first item is either the signed-in header (name,
 * email and an optional EDR summary) or the signed-out logo with a log-in button, followed by one
 * row per navigation item with dividers between rows. A spinner overlay sits on top of the list
 * while state.isLoading is true. An error in the state is turned into a message, shown once in a
 * snackbar and then cleared through viewModel.resetState. The click callbacks are passed straight
 * through to the private composables below, which hold no state of their own.
 */
package com.zaldedex.mydeal.account.profile

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.zaldedex.module.common.ui.theme.headingFontFamily
import com.zaldedex.module.domain.features.edr.EdrRedemptionType
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountDimenRes
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.Drawables
import com.solraren.android.compose.sessionreplay.masking.sessionReplayMask
import app.edr.EdrDetails
import kotlinx.coroutines.launch
import com.zaldedex.module.common.ui.theme.AppTheme
import app.theme.ColorPalette
import app.util2.formatScale
import java.io.IOException
import java.math.BigDecimal

/**
 * Suppresses the lint check for coroutine creation during composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun ProfileScreen(
    viewModel: ProfileViewModel,
    onItemClick: (ProfileItem) -> Unit,
    onLogInClick: () -> Unit,
    onAlertClick: () -> Unit
) {
    // collectAsState recomposes the screen on every new uiState emission, and every branch below
    // reads from this one snapshot.
    val state by viewModel.uiState.collectAsState()

    val scope = rememberCoroutineScope()
    // remember keeps the same SnackbarHostState across recompositions, so a snackbar that is
    // showing survives later state changes such as loading toggling off.
    val snackBarHostState = remember { SnackbarHostState() }
    // Holding the scroll state here keeps the list position when the list recomposes, for example
    // when the loading overlay appears or disappears.
    val listState = rememberLazyListState()

    // sessionReplayMask(false) leaves the screen unmasked by default. The name and email texts opt
    // back in with sessionReplayMask(true).
    Scaffold(
        modifier = Modifier.sessionReplayMask(false),
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState,
                snackbar = { snackbarData: SnackbarData ->
                    ProfileSnackbarLambda.renderSnackbar(snackbarData)
                },
            )
        },
    ) { scaffoldPadding ->

        Box(
            modifier = Modifier
                .semantics { isTraversalGroup = true }
                .padding(scaffoldPadding)
                .fillMaxHeight()
                .fillMaxWidth()
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(colorResource(AccountColorRes.profileBackground))
            ) {
                // The header and each navigation entry are separate lazy items, so off-screen rows
                // are not composed.
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    state = listState,
                ) {
                    // Only one header is emitted, chosen by state.isLoggedIn on each composition.
                    item {
                        if (state.isLoggedIn) {
                            LoggedInState(
                                name = state.username,
                                email = state.email,
                                isEdrEnabled = state.edrEnabled,
                                edrDetails = state.edrDetails,
                                edrError = state.edrError,
                                onEdrClick = onAlertClick,
                            )
                        } else {
                            LoggedOutState(
                                drawableResId = viewModel.edrCardTitleRes,
                                onLogInClick = onLogInClick,
                            )
                        }
                    }
                    // The index is used only to leave out the divider after the last row. With
                    // three items, dividers follow index 0 and 1 but not 2.
                    state.navigationItems.forEachIndexed { index, item ->
                        item {
                            ProfileListItem(
                                item = item,
                                unreadCount = state.unreadNotificationsCount,
                                onClick = onItemClick,
                            )
                            if (index != state.navigationItems.lastIndex) {
                                HorizontalDivider(
                                    thickness = 1.dp,
                                    color = ColorPalette.lightGrey
                                )
                            }
                        }
                    }
                }
            }
            // Declared after the Column inside the same Box, so it is drawn on top of the list and
            // fills the whole area while loading.
            if (state.isLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(AccountColorRes.loadingOverlay)),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }

    // An IOException maps to the network message. Any other throwable uses its localizedMessage,
    // or the generic message when that is null. stringResource is composable, so the text is
    // resolved here during composition before the effect starts.
    state.error?.let {
        val message = when (it) {
            is IOException -> stringResource(AccountResourceIds.errorNetwork)
            else -> it.localizedMessage ?: stringResource(AccountResourceIds.errorGeneric)
        }
        // This effect is keyed on the error, so it runs once per error and not on every
        // recomposition. resetState is called only after showSnackbar returns, that is, once the snackbar
        // is dismissed or times out. Until then state.error stays set.
        LaunchedEffect(it) {
            snackBarHostState.showSnackbar(message = message)
            viewModel.resetState()
        }
    }
}

/**
 * Builds the signed-in header: the name (at most two lines, ellipsized), the email and, when
 * isEdrEnabled, an EDR summary card. edrError takes precedence over edrDetails. Details are shown
 * only when they are non-null and linked, and otherwise no card is drawn. The null defaults let a
 * caller pass just the name, email and flag.
 */
@Composable
private fun LoggedInState(
    name: String,
    email: String,
    isEdrEnabled: Boolean,
    edrDetails: EdrDetails? = null,
    edrError: Throwable? = null,
    onEdrClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(50.dp))

        // The test tag lets UI tests find the name. The mask hides it in session replay, because
        // the scaffold itself is unmasked.
        Text(
            text = name,
            style = AppTheme.typography.titleLarge.copy(
                fontFamily = headingFontFamily
            ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .testTag("id_profile_username")
                .sessionReplayMask(true)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(AccountDimenRes.profileHorizontalPadding))
        )
        Text(
            text = email,
            style = AppTheme.typography.bodyMedium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .testTag("id_profile_useremail")
                .sessionReplayMask(true)
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(AccountDimenRes.profileHorizontalPadding))

        )

        Spacer(modifier = Modifier.height(24.dp))
        if (isEdrEnabled) {
            // Records whether a card was emitted, so the 24dp bottom spacer appears only under a
            // card. A plain var is enough because it is recomputed on every composition and is not
            // Compose state.
            var edrVisible = false
            if (edrError != null) {
                // The error branch shows placeholder point and dollar strings with the default
                // icon and label and isQantas false. It is also the only branch that passes
                // onEdrClick, so the info icon appears only here.
                ProfileEDR(
                    stringResource(AccountResourceIds.edrErrorPoints),
                    Drawables.icEdrDefault,
                    stringResource(AccountResourceIds.edrErrorDollars),
                    stringResource(AccountResourceIds.edrDefaultLabel),
                    false,
                    onInfoClick = onEdrClick
                )

                edrVisible = true
            } else if (edrDetails != null && edrDetails.linked) {
                // Picks the icon and label for the redemption type. Any type other than the two
                // named ones falls back to the default icon and label.
                val (icon, resoureId) = when (edrDetails.redemptionType) {
                    EdrRedemptionType.BANK_FOR_CHRISTMAS -> Pair(Drawables.icEdrBankForChristmas, AccountResourceIds.edrBankForChristmasLabel)
                    EdrRedemptionType.QANTAS_POINTS -> Pair(Drawables.icEdrQantas, AccountResourceIds.edrQantasLabel)
                    else -> Pair(Drawables.icEdrDefault, AccountResourceIds.edrDefaultLabel)
                }

                // A null points value shows the fallback string. A null dollars value becomes
                // BigDecimal("0.0") before formatScale. If dollars is a Double, going through
                // toString keeps its short decimal form: 12.1 stays 12.1 rather than the long
                // binary expansion the BigDecimal(Double) constructor gives.
                val dollars = edrDetails.dollars
                ProfileEDR(
                    edrDetails.points?.toString() ?: stringResource(AccountResourceIds.edrPointsFallback),
                    icon,
                    stringResource(
                        AccountResourceIds.edrDollarsFormat,
                        BigDecimal(dollars?.toString()?: "0.0").formatScale()
                    ),
                    stringResource(resoureId),
                    edrDetails.redemptionType == EdrRedemptionType.QANTAS_POINTS,
                    null
                )
                edrVisible = true
            }

            if (edrVisible) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Builds the signed-out header: the drawable passed in (viewModel.edrCardTitleRes) is centred at a
 * fixed 362x50dp, with a full-width log-in button below that calls onLogInClick.
 */
@Composable
private fun LoggedOutState(
    drawableResId: Int,
    onLogInClick: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(50.dp))
        Image(
            painter = painterResource(id = drawableResId),
            contentDescription = null,
            modifier = Modifier
                .testTag("id_profile_mydeal_logo")
                .width(362.dp)
                .height(50.dp)
                .align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(50.dp))
        // Height is set before padding, so the button is 48dp tall and the 16dp horizontal padding
        // only insets it from the screen edges.
        Button(
            modifier = Modifier
                .testTag("id_profile_button_login")
                .fillMaxWidth()
                .height(48.dp)
                .padding(horizontal = 16.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = colorResource(AccountColorRes.buttonBackground),
                contentColor = Color.White,
                disabledContainerColor = colorResource(AccountColorRes.buttonDisabledBackground),
                disabledContentColor = colorResource(AccountColorRes.buttonDisabledContent),
            ),
            content = { Text(stringResource(AccountResourceIds.logIn), maxLines = 1) },
            onClick = { onLogInClick() },
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Draws the EDR summary as two stat columns split by a 44dp divider. The left column always shows
 * the points icon, the points string and the points label. The right column shows pointsIcon with
 * either the dollars string or, when isQantas, fixed Qantas text, above pointsLabel. All values
 * arrive as ready-formatted strings.
 */
@Composable
private fun ProfileEDR(
    points: String,
    pointsIcon: Int,
    dollars: String,
    pointsLabel: String,
    isQantas: Boolean,
    onInfoClick: (() -> Unit)? = null,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The row wraps its content and is centred in the full-width column, so the two stats sit
        // in the middle with 32dp on each side of the divider.
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(16.dp)
                .align(Alignment.CenterHorizontally),
        ) {
            Column {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentHeight(),
                ) {
                    Image(
                        painter = painterResource(Drawables.icEdrPoints),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    BasicText(
                        text = points,
                        modifier = Modifier
                            .padding(start = 6.dp)
                            .testTag("id_profile_edr_points"),
                        style = AppTheme.typography.titleMedium,
                    )
                }
                BasicText(
                    text = stringResource(AccountResourceIds.edrPointsLabel),
                    modifier = Modifier
                        .testTag("id_profile_edr_points_label")
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    style = AppTheme.typography.bodySmall.copy(
                        color = ColorPalette.grey
                    ),
                )
            }

            Spacer(modifier = Modifier.width(32.dp))

            VerticalDivider(
                modifier = Modifier.height(44.dp),
                thickness = 1.dp,
                color = ColorPalette.lightGrey
            )

            Spacer(modifier = Modifier.width(32.dp))

            Column {
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentHeight(),
                ) {
                    Image(
                        painter = painterResource(pointsIcon),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp)
                    )
                    // When isQantas is true the dollars argument is not displayed at all.
                    if (isQantas) {
                        BasicText(
                            text = stringResource(AccountResourceIds.edrQantasText),
                            modifier = Modifier.padding(start = 6.dp),
                            style = AppTheme.typography.bodySmall.copy(
                                color = ColorPalette.grey
                            ),
                        )
                    } else {
                        BasicText(
                            text = dollars,
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .testTag("id_profile_edr_dollars"),
                            style = AppTheme.typography.titleMedium,
                        )
                    }
                }
                BasicText(
                    text = pointsLabel,
                    modifier = Modifier
                        .testTag("id_profile_edr_dollars_label")
                        .padding(top = 6.dp)
                        .align(Alignment.CenterHorizontally),
                    style = AppTheme.typography.bodySmall.copy(
                        color = ColorPalette.grey
                    ),
                )
            }

            // The info icon and its 14dp spacer appear only when a callback is supplied. Tapping
            // the icon calls it directly.
            if (onInfoClick != null) {
                Spacer(modifier = Modifier.width(14.dp))
                Image(
                    painter = painterResource(Drawables.icInfo),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp)
                        .align(Alignment.CenterVertically)
                        .clickable {
                            onInfoClick()
                        }
                )
            }
        }
    }
}

/**
 * Draws one navigation row: an icon (badged for the inbox when there are unread items), a weighted
 * text column and a trailing chevron. A tap anywhere in the clickable area returns the item to
 * onClick.
 */
@Composable
private fun ProfileListItem(
    item: ProfileItem,
    unreadCount: Int,
    onClick: (ProfileItem) -> Unit,
) {
    // The when is used as a value without an else, so adding a ProfileItem constant fails to
    // compile until it gets a tag here. Both help entries share one tag, so tests cannot tell them
    // apart by tag.
    val testTag = when (item) {
        ProfileItem.MY_ACCOUNT -> "id_profile_button_myaccount "
        ProfileItem.MY_PURCHASES -> "id_profile_button_mypurchase"
        ProfileItem.EDR_LINK_CARD -> "id_profile_button_link_edr"
        ProfileItem.EDR_CREATE_ACCOUNT -> "id_profile_button_login_edr"
        ProfileItem.EDR_UNLINK_CARD -> "id_profile_button_edr"
        ProfileItem.NOTIFICATION_INBOX -> "id_profile_button_notifications"
        ProfileItem.ADDRESS_BOOK -> "id_profile_button_addressbook"
        ProfileItem.MY_PAYMENT -> "id_profile_button_paymentmethods"
        ProfileItem.MY_WALLET -> "id_profile_button_mywallet"
        ProfileItem.SECURITY -> "id_profile_button_security"
        ProfileItem.HELP_SUPPORT, ProfileItem.HELP_CENTER -> "id_profile_button_help"
        ProfileItem.ABOUT -> "id_profile_button_about"
        ProfileItem.SIGN_OUT -> "id_profile_button_signout"
    }

    // The background comes before padding, so the white fills the 16dp padding too. defaultMinSize
    // applies inside the padding, so a row is at least 40 + 16 + 16 = 72dp tall.
    Row(
        modifier = Modifier
            .testTag(tag = testTag)
            .fillMaxWidth()
            .background(Color.White)
            .wrapContentHeight()
            .padding(16.dp)
            .defaultMinSize(minHeight = 40.dp)
            .clickable {
                onClick(item)
            },
    ) {
        // The badge is drawn only for the inbox and only for a positive count. A count of 0 falls
        // through to the plain icon, and larger counts are printed as-is, for example "120".
        if (item == ProfileItem.NOTIFICATION_INBOX && unreadCount > 0) {
            BadgedBox(
                badge = {
                    Badge(
                        containerColor = ColorPalette.red,
                        contentColor = Color.White,
                    ) {
                        Text(unreadCount.toString())
                    }
                },
                modifier = Modifier.align(Alignment.CenterVertically),
            ) {
                Image(
                    painter = painterResource(id = item.drawableResId),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
            }
        } else {
            Image(
                painter = painterResource(id = item.drawableResId),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .align(Alignment.CenterVertically)
            )
        }

        // weight(1f) gives the text column all width left after the icon and chevron, which pushes
        // the chevron to the row's end.
        Column(
            modifier = Modifier
                .padding(start = 24.dp, end = 8.dp)
                .align(Alignment.CenterVertically)
                .weight(1f)
        ) {
            // The two EDR promotion rows put an annotated line above any title. The highlighted
            // segments are orange and semi-bold, and the spaces between segments are appended
            // explicitly.
            if (item == ProfileItem.EDR_LINK_CARD) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = ColorPalette.orange, fontWeight = FontWeight.SemiBold)) {
                            append(stringResource(AccountResourceIds.edrLinkCardHighlight))
                        }
                        append(" ")
                        append(stringResource(AccountResourceIds.edrLinkCardText))
                    },
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.labelLarge
                )
            } else if (item == ProfileItem.EDR_CREATE_ACCOUNT) {
                Text(
                    text = buildAnnotatedString {
                        withStyle(SpanStyle(color = ColorPalette.orange, fontWeight = FontWeight.SemiBold)) {
                            append(stringResource(AccountResourceIds.edrCreateAccountHighlight))
                        }
                        append(" ")
                        append(stringResource(AccountResourceIds.edrCreateAccountText))
                        append(" ")
                        withStyle(SpanStyle(color = ColorPalette.orange, fontWeight = FontWeight.SemiBold)) {
                            append(stringResource(AccountResourceIds.edrCreateAccountSecondHighlight))
                        }
                        append(" ")
                        append(stringResource(AccountResourceIds.edrCreateAccountSecondText))
                    },
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    style = AppTheme.typography.bodyLarge
                )
            }

            // A resource id of 0 means no title, since Android never assigns 0 to a real resource.
            // An item can therefore leave out its title or subtitle, and each line is checked on
            // its own.
            if (item.titleResId != 0) {
                BasicText(
                    text = stringResource(id = item.titleResId),
                    modifier = Modifier,
                    style = AppTheme.typography.bodyLarge
                )
            }

            if (item.subTitleResId != 0) {
                BasicText(
                    text = stringResource(id = item.subTitleResId),
                    modifier = Modifier,
                    style = AppTheme.typography.bodySmall
                )
            }
        }

        // The chevron keeps its intrinsic width and is tinted grey whatever the drawable's own
        // colour.
        Image(
            painter = painterResource(id = Drawables.icChevron),
            contentDescription = null,
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterVertically),
            colorFilter = ColorFilter.tint(ColorPalette.grey)
        )
    }
}
