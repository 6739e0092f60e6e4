package com.raltetia.core.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.di3.ViewModelFactory
import javax.inject.Provider

/**
 * Makes the view models of one placement: each class has the factory that builds it around the
 * saved state its host hands over.
 */
open class ViewModelProviderFactory(
    private val factories: Map<Class<out ViewModel>, Provider<ViewModelFactory>>,
) {
    fun <T : ViewModel> create(modelClass: Class<T>, savedStateHandle: SavedStateHandle): T {
        val factory = factories[modelClass]
            ?: factories.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return factory.get().create(savedStateHandle) as T
    }
}
