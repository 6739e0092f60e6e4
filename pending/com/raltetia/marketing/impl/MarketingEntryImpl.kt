/*
 * Shows the marketing offer screen from two entry points: one driven by a navigation back stack
 * entry and one by a plain index. Each reads the data provider, common provider and plugin id from
 * composition locals. It then remembers a ViewModelProvider.Factory under the key of plugin id
 * plus offer position, and passes that same key to the Compose viewModel helper. The factories
 * never read the requested class and build the view model through MarketingComponents.
 */
package com.raltetia.marketing.impl

import common.CommonProvider
import navigation.NavigationController
import component.MarketingComponents
import com.raltetia.data.api.DataProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.raltetia.api.MarketingEntry
import com.raltetia.core.compose.FeatureEntry
import com.raltetia.core.di.commonProvider
import com.raltetia.core.di.pluginIdProvider
import com.raltetia.core.ui.UiEvent
import com.raltetia.data.api.localDataProvider
import com.raltetia.marketing.impl.ui.MarketingOfferScreen
import com.raltetia.marketing.impl.ui.MarketingOfferViewModel

internal class MarketingEntryImpl : MarketingEntry() {

    @Composable
    override fun renderEntry(
        navController: NavigationController,
        features: Map<Class<out FeatureEntry>, @JvmSuppressWildcards FeatureEntry>,
        backStackEntry: NavBackStackEntry,
        index: Int,
        onFeatureDone: (Boolean) -> Unit,
        onEvent: (UiEvent) -> Unit
    ) {
        // A factory is needed to pass the view model's dependencies
        val localDataProvider = localDataProvider.current
        val pluginId = pluginIdProvider.current
        // Bundle.getInt returns 0 when the key is absent, so the non-null assertion only throws
        // when the entry has no arguments at all.
        val offerId = backStackEntry.arguments?.getInt("offerId")!!
        // The navigation argument is shifted by the host's index, for example offerId 3 at index 2
        // gives offerIndex 5.
        val offerIndex = offerId + index
        val commonProvider: CommonProvider = commonProvider.current
        // The key is the string concatenation of plugin id and offerIndex, so pluginId "p" with
        // offerIndex 5 gives "p5"; the factory is rebuilt only when that string changes.
        val factory = remember(pluginId + offerIndex) {
            ComposeOfferFactory(localDataProvider, commonProvider, offerIndex, pluginId)
        }
        // With a key, viewModel returns the instance already stored in the current
        // ViewModelStoreOwner, so the factory runs only on first creation for that key.
        val viewModel: MarketingOfferViewModel = viewModel(key = pluginId + offerIndex, factory = factory)
        MarketingOfferScreen(
            viewModel = viewModel,
            onFeatureDone = { onFeatureDone(it) },
            onEvent = { event -> onEvent(event) }
        )
    }

    @Composable
    override fun renderEntryAt(
        index: Int,
        onFeatureDone: (Boolean) -> Unit,
        onEventSent: (UiEvent) -> Unit
    ) {
        // A factory is needed to pass the view model's dependencies
        val localDataProvider = localDataProvider.current
        val pluginId = pluginIdProvider.current
        val commonProvider: CommonProvider = commonProvider.current
        // Same key scheme as renderEntry, but using the raw index with no offset.
        val factory = remember(pluginId + index) {
            FeatureOfferFactory(localDataProvider, commonProvider, index, pluginId)
        }
        val viewModel: MarketingOfferViewModel = viewModel(key = pluginId + index, factory = factory)
        MarketingOfferScreen(
            viewModel = viewModel,
            onFeatureDone = { onFeatureDone(it) },
            onEvent = { onEventSent(it) }
        )
    }

    private class FeatureOfferFactory(
        private val dataProvider: DataProvider,
        private val commonProvider: CommonProvider,
        private val index: Int,
        private val pluginId: String
    ) : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            // A new component is created on each create call, with the index and plugin id
            // captured by the factory.
            val provider = MarketingComponents.factory().create(dataProvider, commonProvider, index, pluginId)
            @Suppress("UNCHECKED_CAST")
            return provider.viewModel() as VM
        }
    }

    private class ComposeOfferFactory(
        private val dataProvider: DataProvider,
        private val commonProvider: CommonProvider,
        private val index: Int,
        private val pluginId: String
    ) : ViewModelProvider.Factory {
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
            val provider = MarketingComponents.factory().create(dataProvider, commonProvider, index, pluginId)
            @Suppress("UNCHECKED_CAST")
            return provider.viewModel() as VM
        }
    }
}
