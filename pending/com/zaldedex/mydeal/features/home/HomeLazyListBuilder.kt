/*
 * Fills the home screen's lazy list from one HomeUiState snapshot, packaged as a function object
 * that takes the LazyListScope. While state.loading is true it emits only a shimmer placeholder
 * item. Otherwise it adds, in this order, a pinned search field, the chips, the home-page banners
 * and, when present, the acknowledgement. The constructor's callbacks are passed straight through
 * to those section builders, and the class keeps nothing beyond the state and callbacks it was
 * built with.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.ui.components.MyDealSearchTextField
import com.zaldedex.module.domain.features.common.NavLink
import graphics.ColorState
import home.HomeUiState
import home.models.SubBanner
import app.product.vo.ProductItemVO

/**
 * Implementing (LazyListScope) -> Unit lets an instance be used wherever a LazyListScope content
 * lambda is expected, because Kotlin treats that type and LazyListScope.() -> Unit as
 * interchangeable function values.
 */
private class HomeLazyListBuilder(
    private val state: HomeUiState,
    private val onChipClick: () -> Unit,
    private val onLoginClick: () -> Unit,
    private val onNavLinkClick: (NavLink) -> Unit,
    private val onProductAction: (ProductItemVO, String) -> Unit,
    private val homePageBannerContent: (ProductItemVO, Int, String) -> Unit,
    private val onStringChanged: (String) -> Unit,
    private val onMyDealWebViewEvent: (MyDealWebViewEvent) -> Unit,
    private val onSubBannerClick: (SubBanner) -> Unit,
    private val onShowAllClick: () -> Unit,
    private val onSearchClick: () -> Unit,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Loading and loaded content are exclusive: during loading no header, chips, banners
            // or acknowledgement are emitted.
            if (state.loading) {
                item {
                    ShimmerEffectGridProductCard()
                }
            } else {
                // stickyHeader keeps the search field pinned at the top of the list while the
                // items below it scroll.
                stickyHeader {
                    val toolbarTitle = stringResource(R.string.myd_home_search_hint)
                    // The field works only as a tap target: its text and enter callbacks are empty
                    // and the hint string is shown as its text, so a click just calls
                    // onSearchClick.
                    MyDealSearchTextField(
                        modifier =
                            Modifier
                                .background(ColorState.f())
                                .padding(
                                    start = 16.dp,
                                    end = 16.dp,
                                    bottom = 8.dp,
                                ),
                        text = toolbarTitle,
                        leadingIcon = "",
                        onTextChanged = {},
                        onEnterListener = {},
                        onClick = { onSearchClick() },
                    )
                }

                addChips(
                    isLoggedIn = state.isLoggedIn,
                    postalSuburb = state.postalSuburb,
                    edrState = state.edrState,
                    onChipClick = onChipClick,
                    onLoginEdrClick = onLoginClick,
                )

                // run makes homePageBanners, showPromoMsgBanner, moECard, dealIdsBeingProcessed
                // and acknowledgement readable as members of state.
                state.run {
                    addHomePageBanners(
                        homePageBanners = homePageBanners,
                        onNavLinkClick = onNavLinkClick,
                        productContent = homePageBannerContent,
                        onStringChanged = onStringChanged,
                        onMyDealWebViewEvent = onMyDealWebViewEvent,
                        onSubBannerClick = onSubBannerClick,
                        showPromoMsgBanner = showPromoMsgBanner,
                        onShowAllClick = onShowAllClick,
                        moECard = moECard,
                        dealIdsBeingProcessed = dealIdsBeingProcessed,
                        onProductAction = onProductAction,
                    )

                    // The acknowledgement item comes last and is skipped entirely when
                    // state.acknowledgement is null.
                    acknowledgement?.let {
                        addAcknowledgement(
                            acknowledgement = it,
                            onNavLinkClick = onNavLinkClick,
                        )
                    }
                }

            }
        }
    }
}
