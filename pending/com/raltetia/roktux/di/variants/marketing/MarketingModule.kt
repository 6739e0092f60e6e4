package com.raltetia.roktux.di.variants.marketing

import mapping.ModelMapperTypes
import injection.ModuleDeclaration
import com.raltetia.roktux.viewmodel.variants.MarketingViewModel
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Every Factory built receives these constructor values unchanged.
 */
class MarketingModule(currentOffer: Int, customState: Map<String, Int>) : ModuleDeclaration() {
    init {
        val targetClass = MarketingViewModel.Factory::class.java
        // The provider looks up the mapper and the "IO"-qualified dispatcher from the scope, so
        // both must be registered there.
        factory(targetClass, null, ModuleDeclaration.Provider { scope ->
            MarketingViewModel.Factory(
                currentOffer = currentOffer,
                adapter = scope.get(ModelMapperTypes::class.java, null),
                ioDispatcher = scope.get(CoroutineDispatcher::class.java, "IO"),
                creationExtra = customState
            )
        })
    }
}
