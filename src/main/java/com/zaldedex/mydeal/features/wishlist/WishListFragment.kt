/*
 * Shows the user's wishlist by hosting a Compose WishlistScreen inside the fragment's data-bound
 * layout and routing its callbacks (open product, remove one, clear all, continue shopping, log
 * in) to view model calls or navigation. onViewCreated sets the Compose content first, then
 * attaches the Rx and flow observers, and calls checkUserLoggedIn only after they are in place. A
 * logged-in result fetches the wishlist, and a logged-out result marks the view model as logged
 * out. Rx subscriptions are collected in disposables, and the flow is collected only while the
 * view is at least STARTED. The grid scroll state is a fragment field rather than composition
 * state, so scrollToTop can reach it.
 */
package com.zaldedex.mydeal.features.wishlist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import auth.ResultCallback
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.wishlist.ui.WishlistScreen
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import com.zaldedex.mydeal.utils.vibratePhone
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.FragmentWishlistBindingImpl
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import session.LoginAction
import analytics.ViewUnmasker
import app.product.vo.ProductItemVO
import app.ui.extensions.Resource
import timber.log.Timber

class WishListFragment :
    Hilt_WishListFragment<FragmentWishlistBindingImpl, WishListViewModel>() {

    /**
     * Must be assigned before onViewCreated builds the Compose content, which reads it into
     * LocalFeatureToggle; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var featureAuthority: FeatureAuthority

    /**
     * One instance per fragment, passed to WishlistScreen, so the grid and scrollToTop share the
     * same scroll position object.
     */
    private val gridState = LazyGridState()

    /** Brings the wishlist grid back to its first row (the wishlist tab tapped again). */
    fun scrollToTop() {
        // Uses the view lifecycle scope, so it needs a live view; calling it when no view exists
        // makes viewLifecycleOwner throw IllegalStateException.
        viewLifecycleOwner.lifecycleScope.launch { gridState.scrollToItem(0) }
    }

    /**
     * Receives the outcome of the login started by the screen's login button; onCancel does
     * nothing.
     */
    private val authResultListener: ResultCallback =
        object : ResultCallback {

            override fun onFailure(error: Throwable) {
                // Turns loading off and shows the throwable's message, or the generic auth string
                // when the message is null.
                viewModel.setLoading(false)
                showToast(error.message ?: getString(R.string.generic_auth_error))
            }

            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) {
                // Only request code 105, the code passed to login in onViewCreated, is handled;
                // any other code or null is ignored.
                when (requestCode) {
                    105 -> {
                        // Sets logged-in and loading before the fetch starts, so the loading flag
                        // is already on when fetchWishList runs.
                        viewModel.setLoggedIn(true)
                        viewModel.setLoading(true)
                        viewModel.fetchWishList()
                    }
                }
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?,
            ) {
                // no-op
            }
        }

    override fun getLayoutId(): Int = R.layout.fragment_wishlist

    /**
     * Only Resource.Error gives feedback; every other state from a single-item removal is silent.
     */
    private fun showRemoveError(state: Resource<Boolean>) {
        if (state is Resource.Error) {
            showToast(getString(R.string.failed_to_remove_from_wishlist))
        }
    }

    /**
     * Hides the activity loading indicator for every emitted state, then shows the same failure
     * toast for Data(false) or Error; Data(true) shows nothing.
     */
    private fun handleClearAllState(state: Resource<Boolean>) {
        if (activity is MainActivity) {
            (activity as MainActivity).setLoadingVisible(false)
        }
        if (state is Resource.Data) {
            if (state.data == false) {
                showToast(getString(R.string.failed_to_remove_all_items_from_wishlist))
            }
        }

        if (state is Resource.Error) {
            showToast(getString(R.string.failed_to_remove_all_items_from_wishlist))
        }
    }

    private fun setUpViewModelObserver() {
        viewModel.trackScreenView("wishlist", "wishlist")

        // Each stream is observed on the UI scheduler because its handlers touch views and toasts;
        // errors are only logged, and each subscription is added to disposables.
        viewModel.observeUserLoggedIn()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    if (state is Resource.Data) {
                        // Example: Data(true) triggers fetchWishList, Data(false) calls
                        // setLoggedIn(false), and non-Data states are ignored.
                        if (state.data) {
                            viewModel.fetchWishList()
                        } else {
                            viewModel.setLoggedIn(false)
                        }
                    }
                },
            )
            .addTo(disposables)

        viewModel.removeDealResults()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    showRemoveError(state)
                },
            )
            .addTo(disposables)

        viewModel.removeAllDealResults()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    handleClearAllState(state)
                },
            )
            .addTo(disposables)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // vibration requests are acted on only while the view is started.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.observeUiState().collect { misc ->
                        // VIBRATE PHONE WHEN REQUESTED
                        if (misc.isVibrateApp) {
                            // The flag is reset right after vibrating so the same state, if
                            // collected again, does not vibrate a second time.
                            context.vibratePhone()

                            // RESET VIBRATE FLAG
                            viewModel.resetVibrate()
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ComposeView>(R.id.wishlistComposeView)
            .apply {
                // Dispose of the Composition when the view's LifecycleOwner
                // is destroyed
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    // Makes featureAuthority available to the whole wishlist tree through
                    // LocalFeatureToggle.
                    CompositionLocalProvider(LocalFeatureToggle provides featureAuthority) {
                        WishlistScreen(
                            viewModel = viewModel,
                            onItemClicked = ::onRemoveItemClicked,
                            onRemoveWishListClicked = ::onRemoveItem,
                            onClearAllClicked = ::showClearConfirmation,
                            onContinueShoppingClicked = ::navigateToHome,
                            onLoginClicked = {
                                viewModel.viewModelScope.launch {
                                    // Launched in the view model's scope, and uses request code
                                    // 105 so that authResultListener's onSuccess recognizes the
                                    // result.
                                    viewModel.auth0Client.login(
                                        requireContext(),
                                        LoginAction.NormalLogin(),
                                        105,
                                        result = authResultListener,
                                    )
                                }
                            },
                            onNavigateToPDP = ::onItemSelected,
                            gridState = gridState,
                        )
                    }
                }
            }

        // Observers are attached before checkUserLoggedIn is called.
        setUpViewModelObserver()

        viewModel.checkUserLoggedIn()
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    /**
     * SET REMOVE FLAG VALUE TO TRUE
     * AND NAVIGATE WITH THE SELECTED PRODUCT ID
     * */
    private fun onRemoveItemClicked(
        productId: Int,
    ) {
        // Only navigates to product details with the id; nothing is removed here.
        safeNavigate(WishListFragmentDirections.actionToProductDetails(productId))
    }

    /**
     * REMOVE ITEM FROM WISHLIST
     *
     * @param item - contains the values of wishlist item to be removed
     * */
    private fun onRemoveItem(item: ProductItemVO) {
        // Tracking is sent before the removal request; a failed removal surfaces later through
        // removeDealResults and showRemoveError.
        viewModel.trackRemoveFromWishlist(item)
        viewModel.removeDeal(item.id)
    }

    /**
     * DISPLAY CONFIRMATION DIALOG FROM CLEARING WISHLIST ITEMS
     * */
    private fun showClearConfirmation() {
        // Items are cleared only on Yes; No dismisses the dialog, and since it is cancelable, back
        // or an outside tap also closes it without removing anything.
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmationDialog)
            .setTitle(getString(R.string.clear_all))
            .setMessage(getString(R.string.empty_wishlist))
            .setPositiveButton(getString(R.string.yes)) { di, i ->
                viewModel.removeAllDeal()
                viewModel.trackClearAllWishlist(viewModel.currentWishlistCount())
            }
            .setNegativeButton(getString(R.string.no)) { di, i ->
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    private fun navigateToHome() {
        // Does nothing when the host activity is not MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).selectHomeTab()
        }
    }

    private fun navigateToLogin() {
        if (activity is MainActivity) {
            (activity as MainActivity).openLogin()
        }
    }

    private fun onItemSelected(item: ProductItemVO) {
        // Unlike onRemoveItemClicked, passes true as the second navigation argument along with the
        // id.
        safeNavigate(WishListFragmentDirections.actionToProductDetails(item.id, true))
    }
}
