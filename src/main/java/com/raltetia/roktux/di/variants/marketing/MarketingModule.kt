/*
 * Registers how to build MarketingViewModel.Factory. When the scope resolves that class, the
 * provider takes the model mapper and the "IO"-qualified CoroutineDispatcher from the scope, then
 * adds the offer and state given to this constructor.
 */
package com.raltetia.roktux.di.variants.marketing

import com.raltetia.modelmapper.mappers.ModelMapperTypes
import com.raltetia.roktux.di.Module
import com.raltetia.roktux.di.ModuleProvider
import com.raltetia.roktux.viewmodel.variants.MarketingViewModel
import kotlinx.coroutines.CoroutineDispatcher

/**
 * currentOffer and customState are captured by the provider lambda and passed to every factory it
 * creates.
 */
class MarketingModule(currentOffer: Int, customState: Map<String, Int>) : Module() {
    init {
        val targetClass = MarketingViewModel.Factory::class.java
        bind(targetClass, ModuleProvider { scope ->
            MarketingViewModel.Factory(
                currentOffer = currentOffer,
                modelMapper = scope.get(ModelMapperTypes::class.java, null),
                ioDispatcher = scope.get(CoroutineDispatcher::class.java, "IO"),
                customState = customState
            )
        }, null)
    }
}
