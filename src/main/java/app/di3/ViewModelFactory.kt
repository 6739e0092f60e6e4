package app.di3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Builds a view model around the saved state its host hands over. */
interface ViewModelFactory {
    fun create(savedStateHandle: SavedStateHandle): ViewModel
}
