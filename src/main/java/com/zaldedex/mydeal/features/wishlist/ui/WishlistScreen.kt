/*
 * Renders the wishlist screen from the view model's UI state. It shows a title bar with an
 * optional clear-all action, then exactly one of four bodies: loading placeholders, a two-column
 * grid of deals, an empty-list prompt, or a logged-out prompt. State comes from
 * viewModel.observeUiState(), and on each recomposition the deals are mapped into display objects
 * merged with their per-deal loading and add-to-cart status. Navigation and removal leave through
 * the callback parameters, while retry, add-to-cart and message clearing call the view model
 * directly. Everything sits inside a coach mark host whose overlay click clears view-model state,
 * and the first grid item is the coach mark target.
 */
package com.zaldedex.mydeal.features.wishlist.ui

import app.ui.models.AddToCartData
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.coachmark.LocalCoachMarkScope
import com.zaldedex.module.common.coachmark.UnifyCoachMark
import com.zaldedex.module.common.coachmark.model.OverlayClickEvent
import com.zaldedex.module.common.coachmark.overlay.DimOverlayEffect
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.vo.toDealVO
import com.zaldedex.mydeal.features.home.ui.LoadingCardsRow
import com.zaldedex.mydeal.features.wishlist.WishListViewModel
import com.zaldedex.mydeal.ui.components.AddToCartButtonState
import com.zaldedex.mydeal.ui.components.MyDealAlertDialog
import com.zaldedex.mydeal.ui.components.BestPriceLabel
import com.zaldedex.mydeal.ui.components.ProductItem
import com.solraren.android.compose.analytics.TriggeredOnResume
import app.product.vo.ProductItemVO
import app.theme.TypographyProvider
import theme.emptyStateTextColor
import analytics.ViewUnmasker
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDefaults

/**
 * Snackbar content held as a top-level val, so every call site shares one lambda instance; the
 * container colour is read with colorResource inside the composable lambda, at the point the
 * snackbar is composed.
 */
private val snackbarLambda: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(
        snackbarData,
        containerColor = colorResource(R.color.surface_alternate),
        contentColor = SnackbarDefaults.contentColor
    )
}

/**
 * Content for the continue-shopping button in the logged-in, empty-wishlist body; the text is
 * resolved when the button composes it.
 */
private val buttonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.wishlist_empty_button)
    )
}

/**
 * Content for the login button in the logged-out body.
 */
private val secondButtonLambda: @Composable (RowScope.() -> Unit) = {
    Text(
        text = stringResource(R.string.wishlist_empty_login_button)
    )
}

/**
 * Placeholder shown while a logged-in user's wishlist is loading: two loading card rows, with 16
 * dp above, 24 dp between them and 16 dp of bottom padding.
 */
@Composable
fun LoadingWishList() {
    Column(
        modifier = Modifier
            .padding(bottom = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))

        LoadingCardsRow()

        Spacer(modifier = Modifier.height(24.dp))

        LoadingCardsRow()
    }
}

/**
 * Title row for the screen. The caller passes state.deals.isNotEmpty() as showClearAll. When it is
 * shown, the clear-all text has the same weight (1f) as the title, so the row splits in half and
 * the text is right-aligned in its half. When it is hidden, the title takes the full width.
 */
@Composable
private fun ScreenNavBar(
    showClearAll: Boolean,
    onClearAllClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // Together with indication = null on clickable below, this makes the clear-all text
            // react to taps with no ripple or pressed highlight; remember keeps the same instance
            // across recompositions.
            val interactionSource = remember { MutableInteractionSource() }

            BasicText(
                modifier = Modifier
                    .testTag("id_wishlist_title")
                    .weight(1f)
                    .padding(
                        top = dimensionResource(2131166134),
                        bottom = dimensionResource(2131166162),
                        start = dimensionResource(2131166136)
                    ),
                style = TypographyProvider.getTypography().headLine.copy(fontSize = 32.sp),
                text = stringResource(2131952295)
            )

            if (showClearAll) {
                Text(
                    modifier = Modifier
                        .testTag("id_wishlist_button_clear_all")
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(
                            end = dimensionResource(2131166157),
                            top = dimensionResource(2131166157)
                        )
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            onClearAllClicked()
                        },
                    style = TextStyle(
                        fontSize = 16.sp,
                        fontFamily = appFontFamily,
                        fontWeight = FontWeight.Bold,
                        color = colorResource(2131100648)
                    ),
                    text = stringResource(2131952236),
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Entry composable for the wishlist. The lambda callbacks hand navigation, removal and clear-all
 * decisions to the caller. gridState defaults to a remembered state, but a caller can pass its own
 * so the scroll position survives outside this call. The UI is driven entirely by the collected
 * state snapshot, and the retry and message dialogs are composed ahead of the screen whenever
 * their state fields are set.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun WishlistScreen(
    viewModel: WishListViewModel,
    onItemClicked: (Int) -> Unit,
    onRemoveWishListClicked: (ProductItemVO) -> Unit,
    onClearAllClicked: () -> Unit,
    onContinueShoppingClicked: () -> Unit,
    onLoginClicked: () -> Unit,
    onNavigateToPDP: (ProductItemVO) -> Unit,
    gridState: LazyGridState = rememberLazyGridState()
) {
    // collectAsState with no initial value reads the flow's current value, so observeUiState()
    // returns a state flow. Each emission recomposes the screen, and every branch below reads from
    // this one snapshot.
    val state by viewModel.observeUiState().collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }

    // A retry dialog stays composed for as long as productIdForRetry is non-null. Its first
    // callback only clears the add-to-cart message. Its second callback clears the message and
    // then calls addToCart again with that same id.
    state.productIdForRetry?.let { id ->
        MyDealAlertDialog(
            {
                viewModel.clearAddToCartMessage()
            },
            {
                viewModel.clearAddToCartMessage()
                viewModel.addToCart(id)
            },
            dialogText = stringResource(2131952761),
            confirmText = stringResource(2131952288)
        )
    }

    // Shows a standard add-to-cart message with its text and details and a null dismissText. The
    // first callback does nothing, so only the second action, which clears the message, acts on
    // the state that keeps this dialog composed.
    state.addToCartMessage.standardMsg?.let { message ->
        MyDealAlertDialog(
            { },
            {
                viewModel.clearAddToCartMessage()
            },
            message.message,
            message.details,
            dismissText = null
        )
    }

    // Coach mark host that dims the screen with black at 60% alpha. A click on the overlay calls
    // clearState on the view model and returns DismissAll. The content lambda's receiver is the
    // scope whose show(true) is called once the grid is on screen.
    UnifyCoachMark(
        DimOverlayEffect(Color.Black.copy(alpha = 0.6f)),
        {
            viewModel.clearState()
            OverlayClickEvent.DismissAll
        }
    ) {
        Scaffold(
            snackbarHost = {
                SnackbarHost(snackbarHostState, snackbar = snackbarLambda)
            }
        ) { scaffoldPadding ->
            Box(
                modifier = Modifier
                    .padding(scaffoldPadding)
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .background(Color.White)
                    .semantics { testTagsAsResourceId = true }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                ) {
                    // Clear-all visibility depends only on deals being non-empty; it does not
                    // check isLoggedIn or isLoading.
                    ScreenNavBar(state.deals.isNotEmpty(), onClearAllClicked)

                    // The branches are checked in order. Logged out always shows the login prompt,
                    // whatever the loading or deals state. If logged in and loading, the
                    // placeholders show. If logged in with deals, the grid shows. Otherwise the
                    // empty prompt shows. Example: isLoggedIn true, isLoading false and deals
                    // empty gives the empty text, the image and the continue-shopping button.
                    if (state.isLoggedIn) {
                        if (state.isLoading) {
                            LoadingWishList()
                        } else if (state.deals.isNotEmpty()) {
                            Spacer(Modifier.height(16.dp))

                            // Rebuilt on every recomposition. For each deal, the icon loader is on
                            // if its id is in dealIdsBeingProcessed, and the cart data is the
                            // first addToCartStates entry with a matching productId. Example: a
                            // deal with id 42 that is being processed and has no cart entry gets
                            // showLoadingOnWishListIcon = true and AddToCartData(42, ADD_TO_CART,
                            // 0). Both lookups scan their lists, so the cost is deals times
                            // entries on each pass.
                            val wishList = state.deals.map { deal ->
                                deal.toDealVO(true).copy(
                                    showLoadingOnWishListIcon = state.dealIdsBeingProcessed.any { it == deal.id },
                                    addToCartData = state.addToCartStates.firstOrNull { it.productId == deal.id }
                                        ?: AddToCartData(deal.id, AddToCartButtonState.ADD_TO_CART, 0)
                                )
                            }

                            // Two fixed columns with 16 dp gaps both ways and 16 dp side padding;
                            // heightIn caps the grid's measured height at 10000 dp.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2),
                                state = gridState,
                                modifier = Modifier
                                    .heightIn(max = 10000.dp)
                                    .padding(start = 16.dp, end = 16.dp),
                                verticalArrangement = Arrangement.spacedBy(16.dp),
                                horizontalArrangement = Arrangement.spacedBy(16.dp)
                            ) {
                                // No key is given, so items are identified by position. The index
                                // also builds each item's test tag, e.g.
                                // id_wishlist_button_wishlist_0 for the first.
                                itemsIndexed(wishList) { index, item ->
                                    ProductItem(
                                        Modifier.height(IntrinsicSize.Min),
                                        item,
                                        {
                                            // Best-price slot, drawn with the labelSmall
                                            // typography and the item's isPriceDrop flag.
                                            BestPriceLabel(TypographyProvider.getTypography().labelSmall, item.isPriceDrop)
                                        },
                                        { deal, _ ->
                                            onRemoveWishListClicked(deal)
                                        },
                                        {
                                            // Tapping an item passes only its id to the caller.
                                            onItemClicked(it.id)
                                        },
                                        {
                                            // A null isVariant is treated like true, so only an
                                            // explicit false toggles the wishlist in place. Any
                                            // other value opens the product page so a variant can
                                            // be chosen.
                                            if (it.isVariant == false) {
                                                viewModel.addToCart(it.id)
                                            } else {
                                                onNavigateToPDP(it)
                                            }
                                        },
                                        // Only the first item is the coach mark target
                                        if (index == 0) LocalCoachMarkScope.current else null,
                                        "id_wishlist_button_wishlist_$index"
                                    )
                                }
                            }

                            // The effect is keyed on wishList. It calls show(true) when it enters
                            // composition with shouldShowCoachMark set, and again whenever
                            // wishList is not equal to the previous key. It is cancelled when the
                            // flag turns false or this branch leaves composition.
                            if (state.shouldShowCoachMark) {
                                LaunchedEffect(wishList) {
                                    this@UnifyCoachMark.show(true)
                                }
                            }
                        } else {
                            // Body for a logged-in user with no deals: centred text, an
                            // illustration and a continue-shopping button at the bottom.
                            Spacer(Modifier.height(30.dp))

                            Text(
                                modifier = Modifier
                                    .testTag("id_wishlist_empty_text")
                                    .fillMaxWidth()
                                    .padding(
                                        end = dimensionResource(2131166157),
                                        top = dimensionResource(2131166157)
                                    ),
                                style = TypographyProvider.getTypography().body.copy(color = emptyStateTextColor),
                                text = stringResource(2131952296),
                                textAlign = TextAlign.Center
                            )

                            Spacer(Modifier.height(30.dp))

                            Image(
                                modifier = Modifier
                                    .testTag("id_wishlist_empty_image")
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(2131166157),
                                        end = dimensionResource(2131166157),
                                        top = dimensionResource(2131166157)
                                    ),
                                contentScale = ContentScale.Fit,
                                painter = painterResource(2131230833),
                                contentDescription = null
                            )

                            // Takes all the height left in the full-height column, which pushes
                            // the button to the bottom of the screen.
                            Spacer(Modifier.weight(1f))

                            // The modifier sets height before padding, so the 60 dp includes the
                            // bottom padding, and the button's visible shape is 60 dp minus that
                            // padding.
                            Button(
                                modifier = Modifier
                                    .testTag("id_wishlist_button_continueshopping")
                                    .fillMaxWidth()
                                    .height(60.dp)
                                    .padding(
                                        start = dimensionResource(2131166157),
                                        end = dimensionResource(2131166157),
                                        bottom = dimensionResource(2131166154)
                                    ),
                                colors = ButtonDefaults.buttonColors(
                                    colorResource(2131100648),
                                    Color.White,
                                    colorResource(2131099677),
                                    colorResource(2131100584)
                                ),
                                onClick = {
                                    onContinueShoppingClicked()
                                },
                                content = buttonLambda
                            )
                        }
                    } else {
                        // Logged-out body. It has the same layout as the empty-list body but
                        // different text and a login button. Its text and image reuse the test
                        // tags id_wishlist_empty_text and id_wishlist_empty_image, so tests find
                        // them under the same ids in either state.
                        Spacer(Modifier.height(16.dp))

                        Text(
                            modifier = Modifier
                                .testTag("id_wishlist_empty_text")
                                .fillMaxWidth()
                                .padding(
                                    end = dimensionResource(2131166157),
                                    top = dimensionResource(2131166157)
                                ),
                            style = TypographyProvider.getTypography().body.copy(color = emptyStateTextColor),
                            text = stringResource(2131952297),
                            textAlign = TextAlign.Center
                        )

                        Spacer(Modifier.height(30.dp))

                        Image(
                            modifier = Modifier
                                .testTag("id_wishlist_empty_image")
                                .fillMaxWidth()
                                .padding(
                                    start = dimensionResource(2131166157),
                                    end = dimensionResource(2131166157),
                                    top = dimensionResource(2131166157)
                                ),
                            contentScale = ContentScale.Fit,
                            painter = painterResource(2131230833),
                            contentDescription = null
                        )

                        // Same role as in the empty body: fills the remaining height so the login
                        // button sits at the bottom.
                        Spacer(Modifier.weight(1f))

                        Button(
                            modifier = Modifier
                                .testTag("id_wishlist_button_login")
                                .fillMaxWidth()
                                .height(60.dp)
                                .padding(
                                    start = dimensionResource(2131166157),
                                    end = dimensionResource(2131166157),
                                    bottom = dimensionResource(2131166154)
                                ),
                            colors = ButtonDefaults.buttonColors(
                                colorResource(2131100648),
                                Color.White,
                                colorResource(2131099677),
                                colorResource(2131100584)
                            ),
                            onClick = {
                                onLoginClicked()
                            },
                            content = secondButtonLambda
                        )
                    }

                    // The host view is read from the composition here and captured by the block
                    // below, which passes it to ViewUnmasker.unmask when TriggeredOnResume runs
                    // the block.
                    val view = LocalView.current

                    TriggeredOnResume {
                        ViewUnmasker.unmask(view)
                    }
                }
            }
        }
    }
}
