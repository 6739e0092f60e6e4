/*
 * Loads the sections of one room by name from the catalog repository and exposes them through a
 * StateFlow, alongside analytics helpers. The load runs on the io scheduler and delivers results
 * on the ui scheduler, so the state and LiveData are written on that thread. Each subscription is
 * added to disposables together with the view model's other subscriptions.
 */
package com.zaldedex.mydeal.features.room.shopby

import app.analytics3.AnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import app.analytics.TrackingEvent
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import catalog.repository.CatalogRepository
import app.ui.extensions.Resource
import app.rooms.RoomSections
import app.analytics2.ScreenEvent
import app.alnoza.SoltaVelUiState
import app.analytics.dispatch.AnalyticsListener

class SoltaVelViewModel(
    private val shopRepository: CatalogRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
) : BaseViewModel() {
    /**
     * Only a successful load writes here. An error leaves the previous UI state as it was, so the
     * screen keeps the earlier sections or the default.
     */
    private val mutableState = MutableStateFlow(SoltaVelUiState())
    val state: StateFlow<SoltaVelUiState> = mutableState.asStateFlow()

    /**
     * Records the progress of each load: Empty when the subscription starts, then Data on success
     * or Error on failure.
     */
    private val sectionsLiveData: MutableLiveData<Resource<RoomSections?>> = MutableLiveData()

    override fun loadData(data: Bundle?) {
    }

    /**
     * Each call starts its own subscription. When calls overlap, whichever success arrives last
     * sets the state.
     */
    fun getSoltaVelSections(roomName: String) {
        shopRepository
            .getRoomByName(roomName)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { sectionsLiveData.value = Resource.Empty }
            .subscribeBy(
                onSuccess = { response ->
                    sectionsLiveData.value = Resource.Data(response)
                    mutableState.update { it.copy(roomSections = response) }
                },
                onError = { throwable ->
                    sectionsLiveData.value = Resource.Error(throwable)
                },
            ).apply { disposables.add(this) }
    }

    fun trackCategoryClick(
        category: String,
        name: String,
    ) {
        // Each call sends three events: Browse to solraRen, then a screen view and a room
        // listing event, both carrying the room name.
        solraRen.track(CheckoutState.Browse)

        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(
                screenName = name,
                category = category,
            ),
        )

        eventTracker.onEvent(
            ScreenEvent.SoltaVelListingScreenViewEvent(
                roomName = name,
            ),
        )
    }

    /**
     * Sends one search-click event with the fixed source "SoltaVel". The fragment calls it just
     * before navigating to search.
     */
    fun trackScreenView() {
        eventTracker.onEvent(
            TrackingEvent.SearchClick(
                source = "SoltaVel",
            ),
        )
    }
}
