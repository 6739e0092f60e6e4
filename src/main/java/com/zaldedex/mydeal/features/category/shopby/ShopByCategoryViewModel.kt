/*
 * Holds the UI state for the shop-by-category screen in a StateFlow and sends analytics events for
 * screen views, searches and category taps. Loading fetches the category tree once on an IO
 * scheduler. The result is delivered on the UI scheduler, seeds the selection path with the root,
 * then stores the tree. From then on, toggleCategorySelection treats parentList as a breadcrumb
 * and derives childList from its last entry. The coach-mark flag is computed on each toggle from
 * stored settings and a feature flag.
 */
package com.zaldedex.mydeal.features.category.shopby

import android.os.Bundle
import com.zaldedex.module.data.features.auth.AuthRepository
import app.shop.categorytree.Category
import com.zaldedex.module.data.BaseAuthViewModel
import app.analytics3.AnalyticsTracker
import app.analytics.TrackingEvent
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import settings.LocalSettings
import catalog.repository.CatalogRepository
import app.analytics2.ScreenEvent
import app.checkout4.CheckoutState
import app.analytics.dispatch.AnalyticsListener
import shopbycategory.ShopByCategoryUiState

class ShopByCategoryViewModel(
    private val shopRepository: CatalogRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    authRepository: AuthRepository,
    private val coachMarkPreferences: LocalSettings,
    private val featureAuthority: FeatureAuthority
) : BaseAuthViewModel(authRepository) {

    /**
     * Only this class writes the mutable flow; the UI reads the read-only state view.
     */
    private val _state = MutableStateFlow(ShopByCategoryUiState())
    val state: StateFlow<ShopByCategoryUiState> = _state.asStateFlow()

    override fun onCreate(savedInstanceState: Bundle?) { }

    fun loadShopByCategoryName(categoryId: Long) {
        // Loads once per view model; after a failure categories stays null, so the retry action
        // can fetch again.
        if (_state.value.categories == null) {
            shopRepository
                .getCategory(categoryId)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onSuccess = { categoryEntry ->
                        if (_state.value.parentList.isEmpty()) {
                            toggleCategorySelection(categoryEntry)
                        }

                        _state.update {
                            it.copy(categories = categoryEntry)
                        }
                    },
                    onError = { e ->
                        handleError(
                            throwable = e,
                            onError = { },
                            retryAction = { loadShopByCategoryName(categoryId) }
                        )
                    }
                )
                .addTo(disposables)
        }
    }

    fun trackCategoryClick(categories: Category) {
        // Titles are lowercased with the device default locale before being sent with the web URL.
        eventTracker.onEvent(TrackingEvent.LinkClick(categories.categoryTitle.lowercase(Locale.getDefault()), categories.webUrl))
    }

    fun selectCategory(categoryId: String, categoryName: String?) {
        // Only records analytics; the UI state is unchanged.
        solraRen.track(CheckoutState.Browse)
        eventTracker.onEvent(ScreenEvent.ShopByCategoryListingScreenViewEvent("$categoryId", categoryName))
    }

    fun trackSearchTapped() {
        eventTracker.onEvent(TrackingEvent.SearchClick("ShopByCategory"))
    }

    /**
     * Treats parentList as a path. Tapping a category already in it removes that entry, unless it
     * is the only one, and shows the children of the new last entry. Any other category is appended and its children are
     * shown. Null childCategories become an empty list. Membership uses Category equality.
     */
    fun toggleCategorySelection(category: Category) {
        val newList = _state.value.parentList.toMutableList()
        val childList: List<Category>
        if (_state.value.parentList.contains(category)) {
            // remove drops the first equal entry, so with [A, B], tapping B gives [A] with A's
            // children, tapping A gives [B], and tapping A when the path is [A] leaves [A].
            if (newList.size > 1) newList.remove(category)
            childList = newList.last().childCategories ?: emptyList()
        } else {
            newList.add(category)
            childList = category.childCategories ?: emptyList()
        }

        _state.update {
            it.copy(
                parentList = newList.toList(),
                childList = childList,
                showCoachMark = coachMarkPreferences.shouldShow("KEY_COACH_MARK_SHOP_BY_CATEGORY") && featureAuthority.isCoachMarkEnabled()
            )
        }
        // Runs on every toggle, including the one that seeds the root during loading.
        coachMarkPreferences.markAsShown("KEY_COACH_MARK_SHOP_BY_CATEGORY")
    }

}
