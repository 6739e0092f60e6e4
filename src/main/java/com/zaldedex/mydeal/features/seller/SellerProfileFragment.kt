/*
 * Shows a seller's profile screen: it asks the view model to load the profile by numeric id or by
 * URL, observes the profile, review summary, per-rating reviews and wishlist streams, and pushes
 * each result into SellerProfileController, which backs the recycler view. The controller calls
 * back into this fragment for user actions, which become navigation, dialogs, analytics tracking
 * or view-model requests. Wishlist adds and removes come back as event streams; when one needs
 * login, the fragment starts a login carrying a request code and the deal id, and resultListener
 * finishes or abandons the change afterwards. The view model's set of pending wishlist ids is
 * shared state: it grows on a pending login, is cleared on completion or failure, and is sent to
 * the controller again after each change.
 */
package com.zaldedex.mydeal.features.seller

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.FragmentSellerProfileBinding
import app.ui.extensions.Resource
import app.util.formatDate
import app.util.showWebViewDialog
import analytics.ViewUnmasker
import auth.ResultCallback
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.safeNavigateById
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.seller.controller.SellerProfileController
import com.zaldedex.mydeal.utils.showConfirmDialog
import com.google.android.material.textview.MaterialTextView
import featureflags.FeatureAuthority
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fragments.SellerProfileFragmentArgs
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import session.LoginAction
import io.reactivex.rxkotlin.addTo

/**
 * Implements the controller's Callback, so every tap inside the list arrives through the overrides
 * at the end of this class.
 */
class SellerProfileFragment : Hilt_SellerProfileFragment<FragmentSellerProfileBinding, SellerProfileViewModel>(), SellerProfileController.Callback {

    @Inject
    lateinit var featureAuthority: FeatureAuthority

    /**
     * Built at construction with this fragment as its callback; its featureAuthority is only
     * assigned later in onViewCreated, before any rows are set.
     */
    private val controller: SellerProfileController = SellerProfileController(this)
    /**
     * Carries either a non-zero sellerId or a sellerUrl; loadDeal picks between them.
     */
    private val navArgs: SellerProfileFragmentArgs by navArgs()

    /**
     * Kept after first creation so a later wishlist-limit result reuses this dialog instead of
     * building another one.
     */
    private var wishlistDialog: androidx.appcompat.app.AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_seller_profile

    // Request code 103 resumes adding to the wishlist after login, 104 resumes removing.
    private val resultListener = object : ResultCallback {
        // A missing bundle gives null and a missing key gives -1; both are ignored, so only a real
        // deal id is marked pending.
        override fun onPending(requestCode: Int?, extraData: Bundle?) {
            when (requestCode) {
                103, 104 -> {
                    val dealId = extraData?.getInt("extra_deal_id", -1)
                    if (dealId != null && dealId != -1) {
                        viewModel.getPendingWishlistIds().add(dealId)
                        controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
                    }
                }
            }
        }

        // Retries the operation that needed login, e.g. code 103 with extra_deal_id 42 calls
        // addToWishlist(42), while 104 calls removeFromWishlist(42).
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            when (requestCode) {
                103 -> {
                    val dealId = data?.getInt("extra_deal_id", -1)
                    if (dealId != null && dealId != -1) {
                        viewModel.addToWishlist(dealId)
                    }
                }
                104 -> {
                    val dealId = data?.getInt("extra_deal_id", -1)
                    if (dealId != null && dealId != -1) {
                        viewModel.removeFromWishlist(dealId)
                    }
                }
            }
        }

        // Clears every pending id, not just the one tied to this login, then shows the error text
        // or the generic auth message.
        override fun onFailure(error: Throwable) {
            viewModel.clearPendingWishlistIds()
            controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
            showMessage(error.message ?: getString(R.string.generic_auth_error))
        }

        // For the two wishlist codes the pending ids are cleared once the login flow ends; other
        // codes only get the default handling from super.
        override fun onComplete(requestCode: Int?, data: Bundle?) {
            super.onComplete(requestCode, data)
            when (requestCode) {
                103, 104 -> {
                    viewModel.clearPendingWishlistIds()
                    controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
                }
            }
        }
    }

    /**
     * Order matters: the controller gets featureAuthority and is attached to the list before
     * observers start feeding it, and loading starts last so the observers are already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.featureAuthority = featureAuthority
        setupRecyclerView()
        setupOutputs()
        setupInputs()
        loadDeal()
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    /**
     * The back button is debounced and its subscription lives in disposables; tapping the divider
     * tracks the screen and then opens the policies screen with no arguments.
     */
    private fun setupInputs() {
        binding.backButton.onDebouncedClick { findNavController().navigateUp() }.addTo(disposables)
        binding.divider.setOnClickListener {
            viewModel.trackSellerProfileScreen()
            safeNavigateById(R.id.sellerPoliciesFragment, null)
        }
    }

    private fun setupOutputs() {
        // Empty means loading and Error sets the message; any other state passes an empty string,
        // which replaces an earlier error text.
        viewModel.sellerProfileState.observe(viewLifecycleOwner, {
            controller.setLoading(it is Resource.Empty)
            controller.setError(if (it is Resource.Error) it.error.localizedMessage else "")

            if (it is Resource.Data) {
                val sellerProfile = it.data
                binding.titleText.text = sellerProfile.sellerName
                controller.setDetails(sellerProfile)

                // Runs on every Data emission this observer receives, so a repeated emission is
                // tracked again.
                viewModel.trackSellerProfileViewed(sellerProfile, NavigationOrigin.ORIGIN_SELLER_PROFILE)
            }

            if (it is Resource.Error) {
                // Try again calls loadDeal again and cancel leaves the screen; the message appends
                // the error text, or "Unknown", in parentheses.
                showErrorDialog(
                    getString(R.string.common_app_dialog_error_title),
                    getString(R.string.err_previewing_profile) +
                            " (${it.error.message ?: "Unknown"})",
                    false,
                    getString(R.string.common_app_dialog_button_label_try_again),
                    getString(R.string.common_app_dialog_button_label_cancel),
                    { loadDeal() },
                    { findNavController().navigateUp() }
                )
            }
        })

        viewModel.reviewSummaryState.observe(viewLifecycleOwner, {
            controller.setReviewSummary(it)
        })

        // The pair holds the rating and its result, so each rating tab gets its own list or error;
        // states other than Data and Error are ignored.
        viewModel.reviewsByRating.observe(viewLifecycleOwner, { state ->
            val data = state.second
            if (data is Resource.Data) {
                controller.setReviews(state.first, data.data)
            }

            if (data is Resource.Error) {
                controller.setReviewError(state.first, data.error.localizedMessage ?: "Sorry Something went wrong")
            }
        })

        // Both wishlist event streams are observed on the UI scheduler because their handlers
        // update the controller and show toasts.
        viewModel.addToWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { handleAddState(it) })
            .addTo(disposables)

        viewModel.removeFromWishlistEvents
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { handleRemoveState(it) })
            .addTo(disposables)

        // An error is only logged, and under Rx rules it ends this subscription, so later wishlist
        // changes would stop reaching the controller. Pending ids are passed along with the saved
        // wishlist ids.
        viewModel.wishlistFlow
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = {
                    controller.updateDealsWithDealIdWishlist(it, viewModel.getPendingWishlistIds())
                }
            )
            .addTo(disposables)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.setController(controller)
        binding.coordinator.requestFocus()
    }

    /**
     * A sellerId of 0 means no id was given, so the URL is used; a null URL becomes an empty
     * string.
     */
    private fun loadDeal() {
        if (navArgs.sellerId != 0)
            viewModel.loadSellerProfile(navArgs.sellerId)
        else
            viewModel.loadSellerProfileViaUrl(navArgs.sellerUrl ?: "")
    }

    /**
     * Inside AddedToWishlist the checks run in priority order: a hit limit shows the dialog with
     * the server text, otherwise any non-blank text is toasted, otherwise a failed result gets the
     * generic message. A success with blank text shows nothing.
     */
    private fun handleAddState(state: WishlistState) {
        if (state is WishlistState.Idle) {
            controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
        }

        if (state is WishlistState.AddedToWishlist) {
            val result = state.result

            if (result.hasExceedLimit) {
                showWishlistDialog(result.errorMsg)
            } else if (result.errorMsg.isNotBlank()) {
                showMessage(result.errorMsg)
            } else if (!result.isSuccess) {
                showMessage(getString(R.string.err_adding_deal_to_wishlist))
            }
        }

        // isAdd true maps to request code 103 in requestAuthentication.
        if (state is WishlistState.NeedsAuthentication) {
            requestAuthentication(state.dealId, true)
        }

        if (state is WishlistState.Error) {
            controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
            showMessage(getString(R.string.err_adding_deal_to_wishlist))
        }
    }

    /**
     * Mirrors handleAddState without the limit check; NeedsAuthentication here maps to request
     * code 104.
     */
    private fun handleRemoveState(state: WishlistState) {
        if (state is WishlistState.Idle) {
            controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
        }

        if (state is WishlistState.RemovedFromWishlist) {
            val result = state.result

            if (result.errorMsg.isNotBlank()) {
                showMessage(result.errorMsg)
            } else if (!result.isSuccess) {
                showMessage(getString(R.string.err_removing_deal_to_wishlist))
            }
        }

        if (state is WishlistState.NeedsAuthentication) {
            requestAuthentication(state.dealId, false)
        }

        if (state is WishlistState.Error) {
            controller.updateProcessedDealsForWishlist(viewModel.getPendingWishlistIds())
            showMessage(getString(R.string.err_removing_deal_to_wishlist))
        }
    }

    /**
     * The deal id travels in the bundle under "extra_deal_id", the same key every resultListener
     * method reads back.
     */
    private fun requestAuthentication(dealId: Int, isAdd: Boolean) {
        val requestCode = if (isAdd) 103 else 104
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                requireContext(),
                LoginAction.NormalLogin(),
                requestCode,
                bundleOf("extra_deal_id" to dealId),
                result = resultListener
            )
        }
    }

    /**
     * A null message falls back to the unexpected-error string.
     */
    private fun showMessage(message: String?) {
        showToast(message ?: getString(R.string.unexpected_error))
    }

    /**
     * An existing dialog is dismissed and shown again; otherwise one is built, and nothing is
     * shown if the fragment has no context. The positive button switches the host activity to its
     * wishlist tab.
     */
    private fun showWishlistDialog(message: String) {
        if (wishlistDialog != null) {
            wishlistDialog?.dismiss()
            wishlistDialog?.show()
        } else {
            context?.let {
                wishlistDialog = androidx.appcompat.app.AlertDialog.Builder(it)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.go_to_wishlist)) { _, _ ->
                        (activity as MainActivity).selectWishlistTab()
                    }
                    .setNegativeButton(getString(R.string.dismiss)) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .create()
                wishlistDialog?.show()
            }
        }
    }

    /**
     * Opens the seller's listing using sellerId from the arguments, the same destination as the
     * popular header.
     */
    override fun onSellerViewClick() {
        viewModel.trackLinkClicked("visit store")
        safeNavigate(SellerNavigationDirections.actionToCategoryListing(
            navArgs.sellerId,
            LinkType.SELLER_LISTING.name,
            NavigationOrigin.ORIGIN_SELLER_PROFILE
        ))
    }

    /**
     * The lambda passed to showConfirmDialog opens the seller score help page in
     * MyDealWebViewActivity.
     */
    override fun onShowSellerRatingScoreInfo() {
        context?.let {
            showConfirmDialog(
                it
            ) {
                MyDealWebViewActivity.start(
                    it,
                    "https://help.marketplace.example/hc/en-us/articles/6218784853007-Seller-Scores"
                )
            }
        }
    }

    override fun onPopularHeaderClick() {
        safeNavigate(SellerNavigationDirections.actionToCategoryListing(
            navArgs.sellerId,
            LinkType.SELLER_LISTING.name,
            NavigationOrigin.ORIGIN_SELLER_PROFILE
        ))
    }

    /**
     * Navigates by the deal's navLink id rather than its own id.
     */
    override fun onPopularProductClick(popularProduct: Deal) {
        safeNavigate(SellerNavigationDirections.actionToProductDetails(popularProduct.navLink.id))
    }

    /**
     * The wishlist request goes first, then tracking with the row's position and section header.
     */
    override fun onWishlistRemoved(product: Deal, index: Int, headerText: String) {
        viewModel.removeFromWishlist(product.id)
        viewModel.trackProductViewed(product, index, headerText)
    }

    override fun onWishlistAdded(product: Deal, index: Int, headerText: String) {
        viewModel.addToWishlist(product.id)
        viewModel.trackProductClicked(product, index, headerText)
    }

    /**
     * Scrolls the selected position to the top with no offset; the cast requires the list to use a
     * LinearLayoutManager.
     */
    override fun onSpecTabReset(selected: Int) {
        (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selected, 0)
    }

    /**
     * The dialog is shown before the views are filled because AlertDialog inflates the view set by
     * setView only when it is shown; until then findViewById returns null.
     */
    override fun onReviewClick(review: Review) {
        MaterialAlertDialogBuilder(requireContext(), R.style.AppTheme_MinWidthDialogTheme)
            .setView(R.layout.dialog_seller_review_content)
            .show()
            .apply {
                findViewById<MaterialTextView>(R.id.userName)?.text = review.name
                // Reformats the date from year-month-day to abbreviated month, day and year.
                findViewById<MaterialTextView>(R.id.date)?.text = review.dateCreatedFormatted.formatDate("yyyy-MM-dd", "MMM dd, yyyy")
                // The dot and the status label share the verified-buyer flag, so they always
                // appear or hide together.
                findViewById<AppCompatImageView>(R.id.imageDot)?.visibility = if (review.isVerifiedBuyer) View.VISIBLE else View.GONE
                findViewById<MaterialTextView>(R.id.textReviewerStatus)?.visibility = if (review.isVerifiedBuyer) View.VISIBLE else View.GONE
                findViewById<MaterialTextView>(R.id.comment)?.text = review.description
                findViewById<AppCompatRatingBar>(R.id.rating)?.rating = review.rating.toFloat()
            }
    }

    /**
     * Opens the link in a web view dialog, passing a fixed string in cookie syntax.
     */
    override fun onLinkClick(url: String) {
        showWebViewDialog(url, "source=app; path=/")
    }

    /**
     * Results come back through reviewsByRating, keyed by this rating.
     */
    override fun onReviewsRequested(rating: Float) {
        viewModel.loadReviews(rating = rating)
    }

    override fun isReviewsLoading(rating: Float): Boolean {
        return viewModel.hasMoreReviews(rating)
    }

    /**
     * The tab name is lowercased into the label, e.g. "5 Stars" becomes "number of reviews - 5
     * stars".
     */
    override fun onReviewTabSelected(tabName: String) {
        viewModel.trackLinkClicked("number of reviews - ${tabName.lowercase()}")
    }
}
