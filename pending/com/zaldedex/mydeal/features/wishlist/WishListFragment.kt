package com.zaldedex.mydeal.features.wishlist

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import auth.AuthCallback
import base.BaseFragment
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.wishlist.ui.WishlistScreen
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import com.zaldedex.mydeal.utils.vibratePhone
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentWishlistBinding
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import session.LoginAction
import analytics.ViewUnmasker
import model.WishlistItem
import state.ResultState
import timber.log.Timber

class WishListFragment :
    BaseFragment<FragmentWishlistBinding, WishListViewModel>() {

    /**
     * Must be assigned before the Compose content first composes, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var featureAuthority: FeatureAuthority

    private val authResultListener: AuthCallback =
        object : AuthCallback {

            override fun onFailure(error: Throwable) {
                // Clears the spinner that onSuccess turned on, so a failed login never leaves
                // loading stuck.
                viewModel.setLoading(false)
                showToast(error.message ?: getString(R.string.generic_auth_error))
            }

            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) {
                when (requestCode) {
                    // Only request code 105 reloads the wishlist. It must match the code passed to
                    // login in onViewCreated, or a successful login leaves the list stale.
                    105 -> {
                        viewModel.setLoading(true)
                        viewModel.loadWishlist()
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

    private fun showRemoveError(state: ResultState<Boolean>) {
        if (state is ResultState.Error) {
            showToast(getString(R.string.failed_to_remove_from_wishlist))
        }
    }

    private fun handleClearAllState(state: ResultState<Boolean>) {
        // The loading indicator belongs to MainActivity. Under any other host this step does
        // nothing.
        if (activity is MainActivity) {
            (activity as MainActivity).showLoading(state is ResultState.Loading)
        }
        if (state is ResultState.Success) {
            // A Success carrying false still means the items were not all removed, so it gets the
            // same toast as an Error.
            if (state.data == false) {
                showToast(getString(R.string.failed_to_remove_all_items_from_wishlist))
            }
        }

        if (state is ResultState.Error) {
            showToast(getString(R.string.failed_to_remove_all_items_from_wishlist))
        }
    }

    private fun setUpViewModelObserver() {
        // Runs on every onViewCreated, so returning to this screen logs another view.
        viewModel.trackScreenView("wishlist", "wishlist")

        viewModel.isLoggedInState()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    if (state is ResultState.Success) {
                        if (state.data) {
                            viewModel.loadWishlist()
                        } else {
                            viewModel.showLoggedOutState()
                        }
                    }
                },
            )
            .addTo(disposables)

        viewModel.removeItemState()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    showRemoveError(state)
                },
            )
            .addTo(disposables)

        viewModel.removeAllState()
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    handleClearAllState(state)
                },
            )
            .addTo(disposables)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so vibration only happens
            // while the screen is visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.miscState().collect { misc ->
                        // VIBRATE PHONE WHEN REQUESTED
                        if (misc.isVibrateApp) {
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
                    CompositionLocalProvider(LocalFeatureToggle provides featureAuthority) {
                        WishlistScreen(
                            uiState = viewModel,
                            onRemoveItemClick = ::onRemoveItemClicked,
                            onRemoveItemWishlist = ::onRemoveItem,
                            onClearAllClick = ::showClearConfirmation,
                            onLoginToSeeWishlistClick = ::navigateToLogin,
                            onLoginClick = {
                                viewModel.viewModelScope.launch {
                                    // The request code 105 here is matched in
                                    // authResultListener.onSuccess. Change both together.
                                    viewModel.authClient.login(
                                        requireContext(),
                                        LoginAction.Login(),
                                        105,
                                        callback = authResultListener,
                                    )
                                }
                            },
                            onProductClick = ::onItemSelected,
                        )
                    }
                }
            }

        // Observers are subscribed before initialize runs, so they are in place for the states it
        // produces.
        setUpViewModelObserver()

        viewModel.initialize()
    }

    override fun initViews() {
        super.initViews()
        ViewUnmasker.unmask(binding.root)
    }

    /**
     * SET REMOVE FLAG VALUE TO TRUE
     * AND NAVIGATE WITH THE SELECTED PRODUCT ID
     * */
    private fun onRemoveItemClicked(
        productId: Int,
    ) {
        // Both flags are set before navigating, so the detail screen is reached with the remove
        // flag on and the pending update cleared.
        viewModel.setRemoveFlag(true)
        viewModel.clearFlagUpdate() // CLEAR FLAG UPDATE
        safeNavigate(WishListFragmentDirections.actionToProductDetails(productId))
    }

    /**
     * REMOVE ITEM FROM WISHLIST
     *
     * @param item - contains the values of wishlist item to be removed
     * */
    private fun onRemoveItem(item: WishlistItem) {
        viewModel.trackRemoveItem(item.productId)
        viewModel.removeItem(item)
    }

    /**
     * DISPLAY CONFIRMATION DIALOG FROM CLEARING WISHLIST ITEMS
     * */
    private fun showClearConfirmation() {
        MaterialAlertDialogBuilder(requireContext(), R.style.ConfirmationDialog)
            .setTitle(getString(R.string.clear_all))
            .setMessage(getString(R.string.empty_wishlist))
            .setPositiveButton(getString(R.string.yes)) { di, i ->
                viewModel.removeItems(viewModel.wishlistItems())
                viewModel.trackClearAll()
            }
            .setNegativeButton(getString(R.string.no)) { di, i ->
                di.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    private fun navigateToLogin() {
        // Does nothing when the fragment is not hosted by MainActivity.
        if (activity is MainActivity) {
            (activity as MainActivity).openLogin()
        }
    }

    private fun onItemSelected(item: WishlistItem) {
        viewModel.setRemoveFlag(true)
        viewModel.clearFlagUpdate() // CLEAR FLAG UPDATE
        safeNavigate(WishListFragmentDirections.actionToProductDetails(item.productId, true))
    }
}
