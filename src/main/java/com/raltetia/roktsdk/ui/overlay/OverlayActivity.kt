/*
 * Shows a Rokt layout full screen in its own activity. startActivity puts the partner data and a
 * plugin id into the intent. onCreate reads them back and closes the activity unless the shared
 * Rokt implementation reports that the execute id succeeded. If it did, onCreate builds a
 * dependency component and a view model keyed by execute and plugin id. The Compose content
 * triggers the initial load, turns view-model effects into URL launches or closing the activity,
 * and renders the success state, sending view-state, UX and platform events back to the view
 * model.
 */
package com.raltetia.roktsdk.ui.overlay

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.raltetia.core.compose.launcherForCustomTabActivityResult
import com.raltetia.core.di.getViewModelFactory
import com.raltetia.core.di.Inject
import com.raltetia.core.ui.UiResult
import com.raltetia.roktsdk.PartnerDataInfo
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktSdkContract.Effect.CloseLayout
import com.raltetia.roktsdk.RoktSdkContract.Effect.LayoutEnded
import com.raltetia.roktsdk.RoktSdkContract.Effect.OpenUrlExternal
import com.raltetia.roktsdk.RoktSdkContract.Effect.OpenUrlInternal
import com.raltetia.roktsdk.RoktSdkContract.Event.PlatformEventSelected
import com.raltetia.roktsdk.RoktSdkContract.Event.UxEventSelected
import com.raltetia.roktsdk.RoktSdkContract.Event.ViewStateChanged
import com.raltetia.roktsdk.RoktSdkContract.Event.XmlInitialLoad
import com.raltetia.roktsdk.RoktViewModel
import com.raltetia.roktsdk.di.DaggerRoktSdkComponent
import com.raltetia.roktux.BradaRen
import com.raltetia.roktux.config.RoktUxConfig
import com.raltetia.roktux.config.ViewStateConfig
import customtab.CustomTabInput
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import res.colors.ColorResIds
import com.raltetia.roktux.utils.openUrl

class OverlayActivity : ComponentActivity() {

    companion object {
        /**
         * Keys shared by startActivity and onCreate; the partner key carries the whole
         * PartnerDataInfo, not an id string.
         */
        private const val PARTNER_ID_KEY = "PARTNER_ID"
        private const val PLUGIN_ID_KEY = "PLUGIN_ID"

        /**
         * onCreate reads the partner data back with getParcelable under PARTNER_ID_KEY, so it must
         * be sent here; if it is missing, the activity finishes at once.
         */
        fun startActivity(activity: Activity, partnerDataInfo: PartnerDataInfo, pluginId: String) {
            activity.startActivity(
                Intent(activity, OverlayActivity::class.java).putExtra(PARTNER_ID_KEY, partnerDataInfo)
                    .putExtra(PLUGIN_ID_KEY, pluginId)
            )
        }
    }

    @SuppressLint("PrivateResource")
    override fun finish() {
        super.finish()
        // Runs after super.finish so the transition applies to this activity closing; 0 gives the
        // returning activity no enter animation.
        overridePendingTransition(0, ColorResIds.COLOR_RES_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val partnerDataInfo = intent.extras?.let {
            // From API 33 the typed getParcelable is used, older versions use the untyped one;
            // both yield null when the key is absent, which the guard below handles.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(PARTNER_ID_KEY, PartnerDataInfo::class.java)
            } else {
                it.getParcelable<PartnerDataInfo>(PARTNER_ID_KEY)
            }
        }
        // A missing plugin id becomes an empty string, and it still forms part of the view-model
        // key.
        val pluginId = intent.getStringExtra(PLUGIN_ID_KEY) ?: ""

        // The `!= true` treats a null implementation the same as an unsuccessful execute;
        // returning before setContent means nothing is composed, and the later `!!` accesses
        // depend on this check having passed.
        if (partnerDataInfo == null || Rokt.roktImplementation?.isExecuteSuccess(partnerDataInfo.executeId) != true) {
            finish()
            return
        }
        setContent {
            val appProvider = Rokt.roktImplementation!!.appProvider
            // remember builds the component once for this composition instead of on every
            // recomposition; a missing timeStampedViewName falls back to an empty string for the
            // lifecycle lookup.
            val component = remember {
                DaggerRoktSdkComponent.factory().create(
                    appProvider = appProvider,
                    partnerInfo = partnerDataInfo,
                    pluginId = pluginId,
                    executeId = partnerDataInfo.executeId,
                    lifecycle = appProvider
                        .applicationStateRepository
                        .getTempExecuteLifecycle(partnerDataInfo.timeStampedViewName ?: "")
                )
            }

            Inject(component.viewModelFactory) {

                // viewModel() needs a store owner, so without one nothing below is composed.
                if (LocalViewModelStoreOwner.current == null) return@Inject
                // The view model is scoped to this execute and plugin
                val vmKey = "${partnerDataInfo.executeId}$pluginId"
                val factory = getViewModelFactory()
                // For execute id "e1" and plugin "p2" the key is "e1p2"; the store returns the
                // existing instance for that key, so the initializer and factory run only when no
                // view model is stored yet.
                val vm = viewModel<RoktViewModel>(key = vmKey, factory = viewModelFactory {
                    initializer {
                        factory.create(RoktViewModel::class.java, createSavedStateHandle())
                    }
                })

                val customTabLauncher = launcherForCustomTabActivityResult()
                val context = LocalContext.current

                /**
                 * Keyed on `Unit` so the initial load is triggered only once
                 */
                LaunchedEffect(key1 = Unit) {
                    vm.setEvent(XmlInitialLoad)
                }

                // Handles the effects emitted by the view model
                LaunchedEffect(key1 = vm.effect) {
                    // Collection lasts as long as this effect and restarts only if the vm.effect
                    // reference changes; each effect is handled in emission order.
                    vm.effect.onEach {
                        when (it) {
                            is OpenUrlExternal -> context.openUrl(
                                url = it.openLink.url,
                                id = it.openLink.id,
                                successCallback = { _ ->
                                    it.openLink.onSuccess.invoke(it.openLink.id)
                                },
                                errorCallback = { error ->
                                    it.openLink.onFailure.invoke(it.openLink.id, error)
                                }
                            )

                            is OpenUrlInternal -> try {
                                // Success is reported when the custom tab closes and failure
                                // through onErrorCallback; if no activity can handle the launch,
                                // the exception is caught and neither callback runs.
                                customTabLauncher.launch(
                                    CustomTabInput(
                                        url = it.openLink.url,
                                        onErrorCallback = { ex -> it.openLink.onFailure.invoke(it.openLink.id, ex) },
                                        onCloseCustomTab = { it.openLink.onSuccess.invoke(it.openLink.id) }
                                    )
                                )
                            } catch (activityNotFoundException: ActivityNotFoundException) {
                                // Prevents crashing when no custom tab or browser is found
                            }

                            // Both effects close the overlay, which also plays the exit transition
                            // set in finish().
                            CloseLayout, LayoutEnded -> finish()
                            else -> Unit
                        }
                    }.collect()
                }

                // The lifecycle-aware collection pauses while the activity is below STARTED.
                val uiState by vm.viewState.collectAsStateWithLifecycle()

                // Fonts are loaded once per composition rather than on each recomposition.
                val fontFamilies = remember {
                    Rokt.roktImplementation!!.appProvider.fontFamilyStore.loadFontFamilies(context)
                }

                val state = uiState
                // Only a Success result renders the layout; any other UiResult composes nothing.
                if (state is UiResult.Success) {
                    BradaRen(
                        state.model.experienceResponse,
                        "",
                        roktUxConfig = RoktUxConfig.builder()
                            .colorMode(partnerDataInfo.partnerAppConfigMode?.colorMode)
                            .viewState(ViewStateConfig(state.model.viewState) {
                                // View-state changes from the renderer go back to the view model,
                                // which can publish a new viewState in a later Success.
                                vm.setEvent(
                                    ViewStateChanged(it)
                                )
                            }).fontFamilies(fontFamilies).build(),
                        onUxEvent = {
                            vm.setEvent(UxEventSelected(it))
                        },
                        onPlatformEvent = { event ->
                            vm.setEvent(PlatformEventSelected(event.events))
                        }
                    )
                }
            }
        }
    }
}
