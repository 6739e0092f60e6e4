/*
 * Builds the dependency graph for one layout, turning the host's constructor arguments into
 * module-scoped bindings and assembling the view-model factory from them. The interface types
 * ExperienceModelMapperSource and ModelMapperTypes are bound to provider objects that resolve the
 * concrete PlaceholderProvider and ExperienceModelMapperImpl from the same scope. A lookup
 * therefore goes from interface to provider to concrete binding. Qualifier strings tell apart the
 * two String and the two CoroutineDispatcher bindings and must match each get call exactly.
 */
package com.raltetia.roktux.di.layout

import com.raltetia.modelmapper.data.ExperienceModelMapperSource
import com.raltetia.modelmapper.mappers.ModelMapperTypes
import com.raltetia.roktux.di.Module
import com.raltetia.roktux.di.ModuleProvider
import com.raltetia.roktux.di.ModuleScope
import app.event.LayoutEvent
import coil.ImageLoader
import com.raltetia.modelmapper.data.PlaceholderProvider
import com.raltetia.modelmapper.mappers.ExperienceModelMapperImpl
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.event.RoktPlatformEvent
import com.raltetia.roktux.viewmodel.layout.LayoutViewModel
import kotlinx.coroutines.CoroutineDispatcher
import com.raltetia.roktux.di.DispatcherProvider

internal class LayoutModule(
    private val experience: String,
    private val location: String,
    private val startTimeStamp: Long,
    private val uxEvent: ((layoutEvent: LayoutEvent) -> Unit),
    private val platformEvent: ((platformEvent: List<RoktPlatformEvent>) -> Unit),
    private val viewStateChange: ((widgetState: RoktViewState)->Unit),
    private val imageLoader: ImageLoader,
    private val handleUrlByApp: Boolean,
    private val currentOffer: Int,
    private val customStates: Map<String, Int>,
    private val offerCustomStates: Map<String, Map<String, Int>?>,
) : Module() {
    init {
        // A lookup of the source interface is answered by ModelMapperDataProvider, which returns
        // the PlaceholderProvider binding registered below.
        bind(ExperienceModelMapperSource::class.java, ModelMapperDataProvider, null)

        // Same indirection: ModelMapperTypes resolves to the ExperienceModelMapperImpl binding.
        bind(ModelMapperTypes::class.java, ExperienceModelMapperProvider, null)

        provideModuleScoped(PlaceholderProvider::class.java) {
            PlaceholderProvider()
        }

        provideModuleScoped(LayoutUiModelFactory::class.java) {
            LayoutUiModelFactory()
        }

        // Reads the raw experience string through the "EXPERIENCE" qualifier and its data source
        // through the unqualified interface binding.
        provideModuleScoped(ExperienceModelMapperImpl::class.java) {
            ExperienceModelMapperImpl(
                get(String::class.java, "EXPERIENCE"),
                get(ExperienceModelMapperSource::class.java, null),
            )
        }

        // "EXPERIENCE" and "Location" are only lookup keys; renaming one here without the matching
        // get call breaks resolution.
        provideModuleScoped(String::class.java, "EXPERIENCE") {
            experience
        }

        provideModuleScoped(String::class.java, "Location") {
            location
        }

        // Both dispatchers share the CoroutineDispatcher type, so "IO" and "MAIN" are the only way
        // to tell them apart.
        provideModuleScoped(CoroutineDispatcher::class.java, "IO") {
            DispatcherProvider.io()
        }

        provideModuleScoped(CoroutineDispatcher::class.java, "MAIN") {
            DispatcherProvider.main()
        }

        // Location and the dispatchers come from the scope by qualifier and the mapper through the
        // ModelMapperTypes binding. The remaining values, such as currentOffer and both
        // custom-state maps, are passed straight from the constructor.
        provideModuleScoped(LayoutViewModel.Factory::class.java) {
            LayoutViewModel.Factory(
                get(String::class.java, "Location"),
                startTimeStamp,
                uxEvent,
                platformEvent,
                viewStateChange,
                get(ModelMapperTypes::class.java, null),
                get(CoroutineDispatcher::class.java,"IO"),
                get(CoroutineDispatcher::class.java,"MAIN"),
                handleUrlByApp,
                currentOffer,
                customStates,
                offerCustomStates
            )
        }

        provideModuleScoped(ImageLoader::class.java) {
            imageLoader
        }
    }

    companion object

    /**
     * Returns the existing PlaceholderProvider from the scope it is handed rather than building a
     * new one.
     */
    object ModelMapperDataProvider : ModuleProvider {
        override fun provide(component: ModuleScope): Any {
            return component.get(PlaceholderProvider::class.java)
        }
    }

    /**
     * Returns the existing ExperienceModelMapperImpl from the scope it is handed in the same way.
     */
    object ExperienceModelMapperProvider : ModuleProvider {
        override fun provide(component: ModuleScope): Any {
            return component.get(ExperienceModelMapperImpl::class.java)
        }
    }
}
