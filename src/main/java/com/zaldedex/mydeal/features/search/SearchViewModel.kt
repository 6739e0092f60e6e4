/*
 * Holds the search tab's UI state and fills it from the catalog repository in two chained steps:
 * categories first, then, only after they succeed, banners into soltaVelList. Each step writes its
 * list together with an optional recently viewed slider, which is present only when a
 * remote-config flag allows it. Subscriptions run on the io scheduler, deliver on the ui scheduler
 * and are added to disposables. Tab selections and category clicks are passed on to the two
 * analytics objects.
 */
package com.zaldedex.mydeal.features.search

import android.os.Bundle
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import app.product.vo.RecentlyViewedSliderVO
import remoteconfig.RemoteConfigRepository
import catalog.repository.CatalogRepository
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.local.PreferencesHelper
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import shop.category.ShopByCategory
import shopby.ui.ShopByUiState

class SearchViewModel(
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val shopRepository: CatalogRepository,
    private val preferencesHelper: PreferencesHelper,
    private val remoteConfigRepository: RemoteConfigRepository,
) : BaseViewModel() {
    /**
     * Only this view model changes the flow, and callers see it read-only through state.
     */
    private val mutableState = MutableStateFlow(ShopByUiState())
    val state = mutableState.asStateFlow()

    override fun loadData(param: Bundle?) {
    }

    fun loadShopCategories() {
        // Each call starts a new chain, and every success replaces the lists already held in
        // state.
        disposables.add(
            shopRepository
                .getCategories()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = { list ->
                        mutableState.update { state ->
                            state.copy(
                                shopByCategoryList = list,
                                recentlyViewedByCategorySliderVO = buildCategoriesSnapshot(),
                            )
                        }
                        fetchShopRooms()
                    },
                    onError = {
                        // Errors are ignored; the current state is kept.
                    },
                ),
        )
    }

    /**
     * Fills soltaVelList from getBanners. A failure leaves the category results already in state
     * untouched.
     */
    private fun fetchShopRooms() {
        disposables.add(
            shopRepository
                .getBanners()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = { list ->
                        mutableState.update { state ->
                            state.copy(
                                soltaVelList = list,
                                recentlyViewedByRoomSliderVO = buildRoomsSnapshot(),
                            )
                        }
                    },
                    onError = {
                        // Errors are ignored; the current state is kept.
                    },
                ),
        )
    }

    fun trackCategorySelected(category: ShopByCategory) {
        // The name is lowercased with the default locale, so the tracked text can vary with device
        // language; for example, a Turkish locale maps "I" to a dotless "ı".
        eventTracker.onEvent(
            TrackingEvent.LinkClick(
                linkText = category.categoryName.lowercase(Locale.getDefault()),
                linkUrl = category.webUrl,
            ),
        )
    }

    fun onTabSelected(position: Int) {
        // Positions other than 0 and 1 track nothing.
        when (position) {
            0 -> {
                solraRen.track(CheckoutState.Settings)
                eventTracker.onEvent(
                    ScreenEvent.ShopByCategoryEvent,
                )
            }

            1 -> {
                solraRen.track(CheckoutState.Account)
                eventTracker.onEvent(
                    ScreenEvent.SoltaVelEvent,
                )
            }
        }
    }

    /**
     * Reads the preference list fresh on each call and copies it into a new list. It returns null
     * when the flag is off, which leaves the slider field null.
     */
    private fun buildCategoriesSnapshot(): RecentlyViewedSliderVO? =
        if (remoteConfigRepository.isRecentlyViewShopByVisible()) {
            RecentlyViewedSliderVO(
                title = remoteConfigRepository.getRecentlyViewTitle(),
                recentlyViewedList =
                    preferencesHelper
                        .getRecentlyViewed()
                        .toList(),
            )
        } else {
            null
        }

    /**
     * Works like the category snapshot but is gated by isShopByRecentlyViewed, so the two sliders
     * can be shown independently.
     */
    private fun buildRoomsSnapshot(): RecentlyViewedSliderVO? =
        if (remoteConfigRepository.isShopByRecentlyViewed()) {
            RecentlyViewedSliderVO(
                title = remoteConfigRepository.getRecentlyViewTitle(),
                recentlyViewedList =
                    preferencesHelper
                        .getRecentlyViewed()
                        .toList(),
            )
        } else {
            null
        }
}
