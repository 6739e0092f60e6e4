/*
 * Renders a layout from an experience response string with Compose. The public BradaRen keeps the
 * offer index and custom state in saveable state keyed by a hash of the response, and builds a
 * RoktExperienceViewModel inside a composable-scoped store owner. It then hands that view model to
 * DIComponentInjector, which provides the layout component and builds a LayoutViewModel. The
 * private BradaRen collects that model's view state and effects, renders the layout through
 * LayoutUiModelFactory, runs the exit animation and opens URLs. It reports the offer index and
 * custom state back up, where they are saved for a recreated view model.
 */
package com.raltetia.roktux

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.mapSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.raltetia.roktux.component.LayoutUiModelFactory
import com.raltetia.roktux.di.layout.LocalFontFamilyProvider
import com.raltetia.roktux.di.layout.LocalLayoutComponent
import com.raltetia.roktux.event.RoktPlatformEventsWrapper
import com.raltetia.roktux.utils.AnimationState
import com.raltetia.roktux.utils.InternalActivityResultContract
import com.raltetia.roktux.utils.layoutExitAnimationModifier
import com.raltetia.roktux.utils.findActivity
import com.raltetia.roktux.utils.onLayoutShown
import com.raltetia.roktux.utils.openUrl
import com.raltetia.roktux.utils.calculateBreakpoint
import com.raltetia.roktux.utils.getScreenHeightInPixels
import com.raltetia.roktux.viewmodel.base.LoadResult
import com.raltetia.roktux.viewmodel.composablescoped.WithComposableScopedViewModelStoreOwner
import com.raltetia.roktux.viewmodel.layout.LayoutEvent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import com.raltetia.roktux.viewmodel.layout.LayoutViewModel
import com.raltetia.core.models.ColorMode
import com.raltetia.roktux.config.IconFont
import com.raltetia.roktux.RoktIntegrationConfig
import com.raltetia.roktux.config.RoktUxConfig
import app.raltetia.RoktExperienceViewModel
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import com.raltetia.roktux.utils.isDarkTheme
import app.event.LayoutEvent as RoktUxEvent

/**
 * Provides the layout component of [experienceViewModel] and renders the layout with its [LayoutViewModel].
 */
@Composable
private fun DIComponentInjector(
    experienceViewModel: RoktExperienceViewModel,
    modifier: Modifier = Modifier,
    fonts: ImmutableMap<String, FontFamily>,
    colorMode: ColorMode? = null,
    onOfferIndexChanged: (Int, Map<String, Int>) -> Unit,
) {
    // The component is provided before the scoped owner is made, so BradaRen can read it through
    // LocalLayoutComponent.
    CompositionLocalProvider(LocalLayoutComponent provides experienceViewModel.layoutComponent) {
        WithComposableScopedViewModelStoreOwner(experienceViewModel.layoutComponent) {
            // The factory is taken from the experience's layout component, so the LayoutViewModel
            // is created with what that component supplies.
            val layoutViewModel: LayoutViewModel = viewModel(
                factory = experienceViewModel.layoutComponent.get(LayoutViewModel.Factory::class.java),
            )
            BradaRen(layoutViewModel, modifier, fonts, colorMode, onOfferIndexChanged)
        }
    }
}

/**
 * Renders the layout held by [layoutViewModel].
 */
@Composable
private fun BradaRen(
    layoutViewModel: LayoutViewModel,
    modifier: Modifier = Modifier,
    fonts: ImmutableMap<String, FontFamily>,
    colorMode: ColorMode? = null,
    onOfferIndexChanged: (Int, Map<String, Int>) -> Unit,
) {
    // This reads the component that DIComponentInjector provides, so this BradaRen has to be
    // called inside that provider.
    val roktComponent = LocalLayoutComponent.current

    val context = LocalContext.current
    // There are no keys, so the factory is looked up once for as long as this call stays in
    // composition.
    val uiModelFactory = remember {
        roktComponent.get(LayoutUiModelFactory::class.java)
    }

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen may hold an older state until it starts again.
    val viewState by layoutViewModel.viewState.collectAsStateWithLifecycle()

    // Both values are saveable, so a layout that finished its exit animation stays hidden after an
    // activity is recreated.
    var animateLayoutExit by rememberSaveable { mutableStateOf(AnimationState.Show) }
    var visible by rememberSaveable { mutableStateOf(true) }
    // Holds the close callback of the latest CloseRequested effect until the exit animation ends.
    // It is not saveable, so after recreation it falls back to the no-op.
    var onLayoutExit: () -> Unit by remember { mutableStateOf({}) }

    // The contract's result is a function, and the launcher simply invokes it when the launched
    // activity returns.
    val customTabLauncher =
        rememberLauncherForActivityResult(remember { InternalActivityResultContract() }) { result -> result() }
    // Remembers the OpenWebView effect whose URL was opened outside the app, so its close can be
    // reported when the host resumes.
    var pendingAction by remember { mutableStateOf<LayoutEvent.OpenWebView?>(null) }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        // Reports the opened url as closed once the host comes back to the foreground.
        val observer = object : DefaultLifecycleObserver {
            // Opening the URL sends the host to the background. The next resume calls onClose with
            // the effect's id, and clearing pendingAction makes sure it is reported only once.
            override fun onResume(owner: LifecycleOwner) {
                pendingAction?.let {
                    it.onClose(it.id)
                    pendingAction = null
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the lifecycle owner changes or this call leaves
        // composition, so no stale observer fires onClose.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Collection runs as long as this effect is in composition and restarts if the effect flow
    // instance changes.
    LaunchedEffect(layoutViewModel.effect) {
        layoutViewModel.effect.onEach { effect ->
            when (effect) {
                is LayoutEvent.CloseRequested -> {
                    // Closing does not remove the layout at once. It switches the exit animation
                    // to Hide, and the stored onClose runs only when that animation finishes.
                    animateLayoutExit = AnimationState.Hide
                    onLayoutExit = effect.onClose
                }
                is LayoutEvent.OpenWebView -> {
                    pendingAction = effect
                    // If opening fails, pendingAction is cleared first so the next onResume does
                    // not also report a close, and then the error is reported with the effect's
                    // id.
                    context.openUrl(effect.url, effect.id, effect.onClose) { throwable ->
                        pendingAction = null
                        effect.onError(effect.id, throwable)
                    }
                }
                is LayoutEvent.OpenWebViewDialog -> {
                    // The dialog variant goes through the activity result launcher instead of
                    // pendingAction, and its completion arrives as the launcher result.
                    customTabLauncher.launch(effect)
                }
            }
        }.collect()
    }

    when (val currentState = viewState) {
        // Loading and Failure render nothing.
        LoadResult.Loading -> {}
        is LoadResult.Failure -> {}
        is LoadResult.Success -> {
            if (visible) {
                // Keyed on Unit, so Closed is sent once each time the visible Success branch
                // enters composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    layoutViewModel.setEvent(LayoutIntent.Closed)
                }
                // This runs on every recomposition of the branch and passes the current offer and
                // custom state to the caller, which writes them into saveable state.
                onOfferIndexChanged(
                    currentState.value.responseModel.currentOffer,
                    currentState.value.responseModel.customState,
                )
                // These flags use plain remember, so they reset whenever the branch leaves
                // composition, for example after visible becomes false.
                var isLayoutPositioned by remember { mutableStateOf(false) }
                var isLayoutShown by remember { mutableStateOf(false) }

                // The icon font is put under "rokt-icons" first and the caller's fonts are added
                // after it, so a caller entry with that same key replaces the icon font.
                CompositionLocalProvider(
                    LocalFontFamilyProvider provides
                        (persistentMapOf("rokt-icons" to FontFamily(Font(IconFont.resourceId))) + fonts).toImmutableMap(),
                ) {
                    // Every event the rendered layout emits is forwarded unchanged to the view
                    // model through setEvent.
                    uiModelFactory.createComposable(
                        currentState.value.layout,
                        Modifier
                            .onLayoutShown(currentState.value.layout) {
                                isLayoutShown = true
                            }
                            .onGloballyPositioned {
                                isLayoutPositioned = true
                            }
                            .layoutExitAnimationModifier(
                                currentState.value.layout,
                                animateLayoutExit,
                                LocalContext.current.findActivity().getScreenHeightInPixels(),
                            ) {
                                // When the exit animation ends, visible becomes false, which
                                // removes the Success content, and then the stored close callback
                                // runs.
                                visible = false
                                onLayoutExit()
                            }
                            .then(modifier),
                        false,
                        currentState.value.responseModel,
                        isDarkTheme(colorMode),
                        LocalContext.current.findActivity()
                            .calculateBreakpoint(currentState.value.responseModel.breakpoints.toImmutableMap()),
                    ) { event ->
                        layoutViewModel.setEvent(event)
                    }
                }

                // Paused is sent once, after the first positioning. Initialized is sent once,
                // after onLayoutShown first fires. Each LaunchedEffect(Unit) runs only once while
                // its flag stays true.
                if (isLayoutPositioned) {
                    LaunchedEffect(Unit) { layoutViewModel.setEvent(LayoutIntent.Paused) }
                }
                if (isLayoutShown) {
                    LaunchedEffect(Unit) { layoutViewModel.setEvent(LayoutIntent.Initialized) }
                }
            }
        }
    }
    // Resumed is sent once when this call enters composition, whatever the load state is.
    LaunchedEffect(Unit) {
        layoutViewModel.setEvent(LayoutIntent.Resumed)
    }
}

/**
 * Renders the Rokt Experience Layout.
 *
 * @param experienceResponse   the experience response to render.
 * @param location             the location of the layout.
 * @param modifier             the [Modifier]
 * @param roktUxConfig         the [RoktUxConfig] with fonts, color mode, image loading and view state.
 * @param startTimeStamp       the start timestamp of UI render.
 * @param onUxEvent            receives the ux events of the layout.
 * @param onPlatformEvent      receives the platform events of the layout.
 */
@Composable
fun BradaRen(
    experienceResponse: String,
    location: String,
    modifier: Modifier = Modifier,
    roktUxConfig: RoktUxConfig,
    startTimeStamp: Long = System.currentTimeMillis(),
    onUxEvent: (RoktUxEvent) -> Unit = {},
    onPlatformEvent: (RoktPlatformEventsWrapper) -> Unit = {},
) {
    // The response's hash code keys the saveable states and the scoped store owner. A different
    // response string therefore normally gets fresh state and a new view model.
    val componentId = experienceResponse.hashCode().toString()
    val applicationContext = LocalContext.current
    // The image loader is passed to the view model factory. viewModel() uses that factory only
    // when the scoped store has no model yet.
    val imageLoader = roktUxConfig.imageHandler.createImageLoader(applicationContext)
    // The starting offer comes from viewStateConfig, or 0 if there is none. After recreation, the
    // restored value is used instead of either.
    var currentOffer by rememberSaveable(key = componentId) {
        roktUxConfig.viewStateConfig?.viewState?.let { mutableIntStateOf(it.offerIndex) } ?: mutableIntStateOf(0)
    }
    // Saving stores the map as it is. Restoring keeps only Int values, so a saved {"a": 1, "b":
    // "x"} comes back as {"a": 1}.
    var customState by rememberSaveable(
        saver = mapSaver(
            save = { it.value },
            // Only integer values are restored.
            restore = { restored ->
                mutableStateOf(restored.filterValues { it is Int }.mapValues { it.value as Int })
            },
        ),
        key = componentId,
    ) {
        roktUxConfig.viewStateConfig?.viewState?.customState?.let { mutableStateOf(it) }
            ?: mutableStateOf(emptyMap<String, Int>())
    }
    // Plain remember with no key, so the offer custom states are taken from the config at first
    // composition only and are not restored after recreation.
    val offerCustomStates by remember {
        roktUxConfig.viewStateConfig?.viewState?.offerCustomStates?.let { mutableStateOf(it) }
            ?: mutableStateOf(emptyMap<String, Map<String, Int>>())
    }
    // viewModel() needs a ViewModelStoreOwner. A null isDismissed counts as not dismissed, so the
    // layout renders unless the view state says true.
    if (LocalViewModelStoreOwner.current != null &&
        roktUxConfig.viewStateConfig?.viewState?.isDismissed != true
    ) {
        WithComposableScopedViewModelStoreOwner(componentId) {
            // currentOffer, customState and offerCustomStates reach the view model only when it is
            // first created. Later changes travel only through the state the callback below saves.
            // Platform events are wrapped together with the integration config built from the
            // context.
            val viewModel: RoktExperienceViewModel = viewModel(
                factory = RoktExperienceViewModel.Factory(
                    experienceResponse,
                    location,
                    startTimeStamp,
                    onUxEvent,
                    { events -> onPlatformEvent(RoktPlatformEventsWrapper(RoktIntegrationConfig.from(applicationContext), events)) },
                    { state -> roktUxConfig.viewStateConfig?.onViewStateChange?.invoke(state) },
                    imageLoader,
                    currentOffer,
                    customState,
                    offerCustomStates,
                    roktUxConfig.isDebug,
                ),
            )
            // The callback writes the offer index and state back into the saveable variables, so a
            // view model created after recreation starts from the latest values.
            DIComponentInjector(
                viewModel,
                modifier,
                roktUxConfig.fontFamilies?.toImmutableMap() ?: persistentMapOf(),
                roktUxConfig.colorMode,
            ) { offerIndex, state ->
                currentOffer = offerIndex
                customState = state
            }
        }
    } else {
        // Nothing is rendered: report the layout as completed.
        onUxEvent(RoktUxEvent.LayoutCompleted(roktUxConfig.viewStateConfig?.viewState?.layoutId ?: ""))
    }
}
