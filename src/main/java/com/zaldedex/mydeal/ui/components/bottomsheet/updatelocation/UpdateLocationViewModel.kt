/*
 * Keeps the postal/suburb suggestion state for a location bottom sheet and passes queries and
 * chosen suggestions to ProductRepository. Each query cancels the previous search, sets isLoading,
 * then publishes the new list. A failed search only clears isLoading and keeps the earlier
 * suggestions. Saving a selection runs separately from any search.
 */
package com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import location.UpdateLocationUiState
import product.ProductRepository

class UpdateLocationViewModel(private val productRepository: ProductRepository) : ViewModel() {

    private val mutableUiState: MutableStateFlow<UpdateLocationUiState> =
        MutableStateFlow(UpdateLocationUiState())
    val uiState: StateFlow<UpdateLocationUiState> = mutableUiState

    private var searchJob: Job? = null

    fun fetchPostalSuburbSuggestions(query: String) {
        // Cancelling the earlier search keeps a slower, older query from writing its results over
        // a newer one.
        searchJob?.cancel()
        mutableUiState.update { it.copy(isLoading = true) }
        searchJob = viewModelScope.launch {
            try {
                val results =
                    if (query.isBlank()) {
                        // A blank query such as "  " clears the suggestions without calling the
                        // repository.
                        emptyList()
                    } else {
                        productRepository.getPostalSuburbSuggestions(query).orEmpty()
                    }
                mutableUiState.update { it.copy(isLoading = false, suggestionList = results) }
            } catch (e: CancellationException) {
                // CancellationException is itself an Exception, so without this rethrow the catch
                // below would set isLoading to false while the newer search that replaced this one
                // is still running.
                throw e
            } catch (e: Exception) {
                // Stop loading but keep the previous suggestions
                mutableUiState.update { it.copy(isLoading = false) }
            }
        }
    }

    fun updateSavedLocation(postalSuburbSuggestion: PostalSuburbSuggestion) {
        // This job is not stored in searchJob, so later queries do not cancel a save.
        viewModelScope.launch { productRepository.savePostalSuburb(postalSuburbSuggestion) }
    }
}
