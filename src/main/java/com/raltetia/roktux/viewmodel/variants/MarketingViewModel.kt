/*
 * Holds UI state for one offer slot of the first plugin and turns layout intents into state
 * updates or effects. At construction it reads the slot's layout schema and text copy from the
 * model mapper, and sets a success state only when both are present. A custom state change updates
 * the private map and the UI state, then propagates the whole map with the offer index. Visibility
 * events start a one-second delayed viewed signal, and the Factory builds instances from fixed
 * arguments.
 */
package com.raltetia.roktux.viewmodel.variants

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.raltetia.roktux.viewmodel.base.BaseViewModel
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.raltetia.modelmapper.mappers.ModelMapperTypes

internal class MarketingViewModel(
    val currentOffer: Int,
    modelMapper: ModelMapperTypes,
    private val ioDispatcher: CoroutineDispatcher,
    private var customState: Map<String, Int>,
) : BaseViewModel<LayoutIntent, MarketingUiState, MarketingEffect>() {

    init {
        val experience = modelMapper.getExperience()
        // Index 0 picks the first plugin and currentOffer picks the slot; getOrNull returns null
        // instead of throwing when an index is out of range, for example currentOffer 3 with two
        // slots.
        val layoutVariant = experience?.plugins?.getOrNull(0)?.slots?.getOrNull(currentOffer)?.layoutVariant
        val components = layoutVariant?.layoutVariantSchema
        val slot = experience?.plugins?.getOrNull(0)?.slots?.getOrNull(currentOffer)
        val textCreative = slot?.offer?.creative?.copy

        if (components != null && textCreative != null) {
            val initialState = MarketingUiState(
                contentPerZone = components,
                textCreative = textCreative,
                customState = customState.toImmutableMap(),
            )
            setSuccessState(initialState)
        }
    }

    override suspend fun handleEvents(event: LayoutIntent) {
        when (event) {
            is LayoutIntent.OfferVisibilityChanged -> handleOfferVisibilityChanged(event)
            is LayoutIntent.SetCustomState -> {
                // The map is updated first, so the propagated SetOfferCustomState carries the new
                // value.
                updateCustomState(event.key, event.value)
                setEffect {
                    MarketingEffect.PropagateEvent(
                        LayoutIntent.SetOfferCustomState(currentOffer, customState),
                    )
                }
            }
            else -> setEffect { MarketingEffect.PropagateEvent(event) }
        }
    }

    private var offerVisibilityJob: Job? = null

    /**
     * offerVisibilityJob is never reset to null. After the first visible event, later visible
     * events start nothing, so a job cancelled before its second ends leaves no viewed signal for
     * this instance.
     */
    private fun handleOfferVisibilityChanged(event: LayoutIntent.OfferVisibilityChanged) {
        // Cancel a still running job once the offer is no longer visible
        offerVisibilityJob?.takeIf { !event.visible && it.isActive }?.cancel()

        // Signal the view only the first time the offer becomes visible
        if (event.visible && offerVisibilityJob == null) {
            offerVisibilityJob = viewModelScope.launch(ioDispatcher) {
                delay(1000)
                setEffect { MarketingEffect.SetSignalViewed(event.offerId) }
            }
        }
    }

    private fun updateCustomState(key: String, value: Int) {
        // A new map is built with the key added or overwritten, so existing references to the old
        // map keep their contents.
        customState = customState + (key to value)

        updateState { currentUiState ->
            currentUiState.copy(customState = customState.toImmutableMap())
        }
    }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.coroutineContext.cancel()
    }

    companion object

    /**
     * Every created view model gets these same values; a class not assignable from
     * MarketingViewModel raises IllegalArgumentException.
     */
    class Factory(
        private val currentOffer: Int,
        private val modelMapper: ModelMapperTypes,
        private val ioDispatcher: CoroutineDispatcher,
        private var customState: Map<String, Int>,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            if (modelClass.isAssignableFrom(MarketingViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return MarketingViewModel(currentOffer, modelMapper, ioDispatcher, customState) as T
            }
            throw IllegalArgumentException("Unknown ViewModel type")
        }
    }
}
