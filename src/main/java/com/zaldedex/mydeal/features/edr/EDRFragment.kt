/*
 * Shows a rewards-card record in a list built by EdrController, with controls to link or unlink
 * the card, open reward and sign-up pages, and go back. Two sources drive it: the delegate's
 * LiveData state, where a Data result triggers a fresh details fetch, and the view model's state
 * flow, which feeds the controller, the unlink button's visibility and a status update. Loading
 * changes from both go to whichever LoadingCallback was last registered in the companion object.
 * onViewCreated attaches the delegate and wires clicks before it calls setupViewModel.
 */
package com.zaldedex.mydeal.features.edr

import android.os.Bundle
import android.view.View
import analytics.ViewUnmasker
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.edr2.EdrDelegate
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.edr.controller.EdrController
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import app.databinding.FragmentEdrBindingImpl
import app.util2.showConfirmDialog
import app.ui.extensions.Resource
import app.ui.extensions.isBrowserAvailable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.analytics.TrackingEvent
import java.util.concurrent.TimeUnit

/**
 * Acts as EdrController's callback, so taps in the list end up in the click overrides at the end
 * of the class.
 */
class EDRFragment :
    Hilt_EDRFragment<FragmentEdrBindingImpl, EDRViewModel>(),
    EdrController.EdrControllerCallback {

    /**
     * Implemented by whatever shows the progress state this fragment reports; the fragment never
     * sets it itself, it is supplied through register.
     */
    interface LoadingCallback {
        fun showLoading(show: Boolean)
    }

    @Inject
    lateinit var edrDelegateFactory: EdrDelegate

    /**
     * Created once per fragment instance with this fragment as the callback, while the list is
     * bound to it again each time a view is created.
     */
    private val edrController = EdrController(callback = this)

    /** The unlink button of fragment_edr, which its binding class does not name. */
    private val unlinkCardButton: View
        get() = binding.root.findViewById(R.id.tvUnlinkCard)

    /**
     * Lazy because requireContext and requireActivity throw before the fragment is attached; the
     * first access is in onViewCreated.
     */
    private val edrDelegate: EdrDelegateImpl? by lazy {
        edrDelegateFactory.createEdrDelegate(
            context = requireContext(),
            registry = requireActivity().activityResultRegistry
        )
    }

    companion object {
        // Shared across instances; the registered callback receives loading state updates.
        private var loadingCallback: LoadingCallback? = null

        /**
         * Replaces any previously registered callback, so only the latest one receives loading
         * updates. A callback that owns a lifecycle is cleared when that lifecycle is destroyed.
         */
        fun register(callback: LoadingCallback) {
            loadingCallback = callback
            (callback as? LifecycleOwner)?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    if (loadingCallback === callback) loadingCallback = null
                }
            })
        }
    }

    private fun setupViewModel() {
        // Empty shows the loading indicator, while Data and Error hide it; only Data also asks the
        // view model for details again.
        edrDelegate?.state?.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Empty -> loadingCallback?.showLoading(true)
                is Resource.Data -> {
                    loadingCallback?.showLoading(false)
                    viewModel.getEdrDetails()
                }
                is Resource.Error -> loadingCallback?.showLoading(false)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least started and begins again when it
            // returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    loadingCallback?.showLoading(state.isLoading)
                    // An error takes priority: when both error and details are set, only the
                    // snackbar appears and the list is left unchanged.
                    if (state.error != null) {
                        view?.let {
                            Snackbar.make(
                                it,
                                getString(
                                    R.string.text_error_message,
                                    state.error.localizedMessage ?: getString(R.string.unexpected_error)
                                ),
                                Snackbar.LENGTH_LONG
                            )
                                .show()
                        }
                    } else if (state.edrDetails != null) {
                        edrController.setEdrDetails(state.edrDetails)

                        // Any value other than true, null included, hides the unlink button.
                        when (state.edrDetails.linked) {
                            true -> unlinkCardButton.show()
                            else -> unlinkCardButton.hide()
                        }

                        // Passes the linked flag, points and dollars back to the view model each
                        // time details arrive.
                        viewModel.updateEdrStatus(
                            state.edrDetails.linked,
                            state.edrDetails.points,
                            state.edrDetails.dollars
                        )
                    }
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_edr

    override fun onResume() {
        super.onResume()
        // Details are fetched on every resume, including a return from the web view or the link
        // flow.
        viewModel.getEdrDetails()
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        edrDelegate?.attach(viewLifecycleOwner.lifecycle)

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap navigates up only once; the subscription joins disposables.
        binding.toolbar.navigationClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = {
                    findNavController().navigateUp()
                }
            )
            .addTo(disposables)

        binding.recyclerView.setControllerAndBuildModels(edrController)

        // The dialog gates unlinking: only its primary action calls the delegate, and cancelling
        // does nothing.
        unlinkCardButton.onDebouncedClick {
            showConfirmDialog(
                it.context,
                title = getString(R.string.edr_unlink_dialog_title),
                message = getString(R.string.edr_unlink_dialog_message),
                primaryBtnText = getString(R.string.edr_unlink_dialog_primary_button),
                secondaryBtnText = getString(R.string.common_dialog_button_label_cancel),
                primaryAction = {
                    edrDelegate?.unlinkEdr()
                }
            )
        }

        setupViewModel()
    }

    override fun onRewardClick() {
        // Opens a category listing with a fixed numeric argument, tagged with the rewards screen
        // as its origin.
        safeNavigate(
            EdrDirections.actionToCategoryListing(
                2773,
                LinkType.CATEGORY_LISTING.name,
                NavigationOrigin.ORIGIN_EDR
            )
        )
    }

    override fun onLinkCardClick() {
        // The view model is told about the link flow before the delegate starts it.
        viewModel.navigateToLinkEdr(true)
        edrDelegate?.linkEdr()
    }

    override fun onTipClick() {
        activity?.let {
            // When no browser is available, the tap is ignored with no message.
            if (it.isBrowserAvailable()) {
                val intent = EdrWebViewActivity.createIntent(
                    context = it,
                    url = "https://www.woolworthsrewards.com.au",
                    title = "Everyday Rewards"
                )
                it.startActivity(intent)
            }
        }
    }

    override fun onSignUpClick() {
        activity?.let {
            // The tap is tracked even when no browser is available and nothing opens.
            viewModel.sendEvent(TrackingEvent.ButtonClick("join_now_tapped"))
            if (it.isBrowserAvailable()) {
                val intent = EdrWebViewActivity.createIntent(
                    context = it,
                    url = "https://www.woolworthsrewards.com.au/register_multi.html",
                    title = "Join Everyday Rewards"
                )
                it.startActivity(intent)
            }
        }
    }

    override fun onBalanceClick() {
        // Pops back to the profile destination and keeps it on the stack (inclusive is false),
        // instead of navigating forward.
        findNavController().popBackStack(R.id.profile, false)
    }
}
