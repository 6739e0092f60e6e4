/*
 * Shows the outcome of a finished checkout, using the navigation args: the cart, the receipt id,
 * the insufficient-funds flag and the payment method. The fragment asks the view model for the
 * order details and renders them through an OrderStatusController in a recycler view, and the
 * controller calls back into the fragment for wishlist toggles and link clicks. setupViewModel
 * subscribes to several Rx streams on the UI scheduler before it requests the order, then sends
 * each OrderStatusEvent to a handler that updates the list, shows a toast or dialog, tracks
 * analytics, or starts a login. A Loading event starts a login with request code 101, and a
 * successful result through either the ResultCallback or onActivityResult fetches the order again.
 * The purchase count drives first-purchase tracking and, together with Remote Config values, a
 * possible in-app review prompt.
 */
package com.zaldedex.mydeal.features.order_status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import analytics.ViewUnmasker
import auth.ResultCallback
import app.checkout.args.HiltViewModelFragment
import app.checkout.args.OrderStatusFragmentArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.show
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.AccountWebViewActivity
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.order_status.controller.OrderStatusController
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.raltetia.roktsdk.Rokt
import app.databinding.FragmentOrderStatusBinding
import app.ui.extensions.openUrlInCustomTab
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber
import order.checkout.OrderDetails
import session.LoginAction
import app.wishlist.domain.DealIdWishlist

class OrderStatusFragment :
    HiltViewModelFragment<FragmentOrderStatusBinding, OrderStatusViewModel>(),
    OrderStatusController.Callback {
    /**
     * Must be injected before onViewCreated, which hands it to the controller; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var featureAuthority: FeatureAuthority

    /**
     * Held so that later successful adds reuse one dialog instead of stacking new ones.
     */
    private var wishlistDialog: AlertDialog? = null

    /**
     * Built with this fragment as its Callback, so clicks inside the list arrive at the on…Clicked
     * and wishlist overrides below.
     */
    private val controller: OrderStatusController = OrderStatusController(this)
    private val args by navArgs<OrderStatusFragmentArgs>()
    /**
     * Filled in from userSessionStream; it stays empty until a GetUserSession event arrives, and
     * trackRoktExperience sends whatever value it holds at that moment.
     */
    private var email: String = ""
    /**
     * A single instance is passed to every login started from a Loading event.
     */
    private val resultListener = FragmentResultListener()

    override fun getLayoutId(): Int =
        R.layout.fragment_order_status

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.titleView)
        ViewUnmasker.unmask(binding.imageView)
    }

    /**
     * Login result handler: only a success carrying request code 101 reloads the order, with the
     * same three args as the first load; failure and cancel leave the screen unchanged.
     */
    inner class FragmentResultListener : ResultCallback {
        override fun onFailure(error: Throwable) {
            // no-op
        }

        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            when (requestCode) {
                101 -> {
                    viewModel.getOrderDetails(
                        args.checkout.cartId,
                        args.receiptId,
                        args.insufficientFunds
                    )
                }
                else -> Unit
            }
        }

        override fun onCancel(requestCode: Int?, extraData: Bundle?) {
        }
    }

    /**
     * Only a count of exactly 1 is reported as a first purchase; for example, 0 or 2 both track
     * false.
     */
    private fun updateFirstPurchaseFlag(numOfPurchases: Int) {
        if (numOfPurchases == 1) {
            trackPurchases(true)
        } else {
            trackPurchases(false)
        }
    }

    /**
     * Handles addToWishlistStream: Refreshing and Error both resync the list with the ids still
     * pending, and an Error also shows the E001 text.
     */
    private fun renderState(state: OrderStatusEvent) {
        when (state) {
            is OrderStatusEvent.Refreshing -> {
                controller.updateProcessedDealsForWishlist(viewModel.pendingWishlistIds)
            }
            is OrderStatusEvent.AddedToWishlist -> {
                when {
                    // On success the result's errorMsg field is used as the dialog message; on
                    // failure a non-blank errorMsg is shown as a toast, otherwise the E001 text.
                    state.result.isSuccess -> showWishlistDialog(state.result.errorMsg)
                    state.result.errorMsg.isNotBlank() -> showMessage(state.result.errorMsg)
                    !state.result.isSuccess -> showMessage(getString(R.string.E001))
                }
            }
            is OrderStatusEvent.Error -> {
                controller.updateProcessedDealsForWishlist(viewModel.pendingWishlistIds)
                showMessage(getString(R.string.E001))
            }
            else -> Unit
        }
    }

    /**
     * Does nothing without a context or when ask is false; the review flow is launched only if
     * requestReviewFlow succeeds and an activity is attached, and trackScreenView is called just
     * before that.
     */
    private fun requestReview(state: OrderStatusEvent.AskForAReview) {
        val context = context ?: return

        if (state.ask) {
            val manager = ReviewManagerFactory.create(context)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { request ->
                if (request.isSuccessful) {
                    // We got the ReviewInfo object
                    viewModel.trackScreenView()
                    val reviewInfo = request.result
                    val flow = activity?.let { manager.launchReviewFlow(it, reviewInfo) }
                    flow?.addOnCompleteListener {
                        // Nothing to do once the review flow has finished.
                    }
                }
            }
        }
    }

    private fun showUnexpectedError() {
        Toast.makeText(context, getString(R.string.unexpected_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * Reports the first-purchase flag right away, then fetches Remote Config; only after a
     * successful fetch does it activate the config and, if the review flag is on, pass the
     * starting point, the interval and this purchase count to emitPurchaseMilestone.
     */
    private fun handlePurchaseConfig(state: OrderStatusEvent.NumOfPurchasesUpdated) {
        updateFirstPurchaseFlag(state.numOfPurchases)

        var remoteConfig = Firebase.remoteConfig
        remoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                    val inAppReviewEnabled = remoteConfig.getValue("in_app_review_enabled").asBoolean()
                    val startingPoint = remoteConfig.getValue("in_app_review_starting_point").asLong()
                    val interval = remoteConfig.getValue("in_app_review_interval").asLong()
                    if (inAppReviewEnabled) {
                        viewModel.emitPurchaseMilestone(startingPoint, interval, state.numOfPurchases)
                    }
                }
            }
    }

    /**
     * Fills the list before clearOrders runs, then tracks the checkout with the payment method
     * from the args, then sends the Rokt attributes using the email known at that time.
     */
    private fun showOrderDetails(state: OrderStatusEvent.OrderDetailsFetched) {
        controller.setOrderDetails(state.details)
        viewModel.clearOrders()
        viewModel.trackCheckout(state.details, args.paymentMethod)
        trackRoktExperience(state.details)
    }

    /**
     * Runs on a Retrying event: asks the view model to update the purchase count and makes the
     * close image visible.
     */
    private fun closeScreen() {
        viewModel.updateNumOfPurchases()
        binding.imageView.show()
    }

    /**
     * Handles removeFromWishlistStream like renderState but shows no dialog on success; a
     * non-blank errorMsg is shown as a toast, and otherwise a failure or Error shows
     * wishlist_generic_error.
     */
    private fun handleWishlistUpdate(state: OrderStatusEvent) {
        when (state) {
            is OrderStatusEvent.Refreshing -> {
                controller.updateProcessedDealsForWishlist(viewModel.pendingWishlistIds)
            }
            is OrderStatusEvent.RemovedFromWishlist -> {
                when {
                    state.result.errorMsg.isNotBlank() -> showMessage(state.result.errorMsg)
                    !state.result.isSuccess -> showMessage(getString(R.string.wishlist_generic_error))
                }
            }
            is OrderStatusEvent.Error -> {
                controller.updateProcessedDealsForWishlist(viewModel.pendingWishlistIds)
                showMessage(getString(R.string.wishlist_generic_error))
            }
            else -> Unit
        }
    }

    /**
     * Fetches and activates Remote Config when the view is created without reading any values;
     * handlePurchaseConfig fetches again when it needs them.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.fetch()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    remoteConfig.activate()
                }
            }
    }

    /**
     * Same reload as the ResultCallback for logins that report back through the activity result;
     * it requires both code 101 and RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reload the order once the login started for this screen succeeded
        when (requestCode) {
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.getOrderDetails(
                        args.checkout.cartId,
                        args.receiptId,
                        args.insufficientFunds
                    )
                }
            }
        }
    }

    /**
     * The coroutine waits until the host activity is at least STARTED, then shows the bottom
     * navigation only if the host is a MainActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.lifecycleScope?.launchWhenStarted {
            val mainActivity = activity
            if (mainActivity is MainActivity) {
                mainActivity.setBottomNavVisible(true)
            }
        }
    }

    override fun onEdrInfoClicked() {
        activity?.also {
            MainActivity.startWithEdrRedirect(it, redirectToEDR = true)
        }
    }

    override fun onVoucherClicked() {
        val ctx = requireContext()
        AccountWebViewActivity.start(ctx, AccountURL.MY_PURCHASES)
    }

    /**
     * The origin sent with the tracking depends on the insufficient-funds arg: a declined order
     * versus a successful one; removing a deal tracks it as viewed.
     */
    override fun onRemoveFromWishlist(deal: Deal, index: Int, headerText: String) {
        viewModel.removeFromWishlist(deal.id)
        val origin = if (args.insufficientFunds) {
            NavigationOrigin.ORIGIN_ORDER_DECLINED
        } else {
            NavigationOrigin.ORIGIN_ORDER_SUCCESS
        }
        viewModel.trackDealViewed(deal, index, headerText, origin)
    }

    /**
     * Same origin rule as onRemoveFromWishlist, but adding a deal tracks it as clicked.
     */
    override fun onAddToWishlist(deal: Deal, index: Int, headerText: String) {
        viewModel.addToWishlist(deal.id)
        val origin = if (args.insufficientFunds) {
            NavigationOrigin.ORIGIN_ORDER_DECLINED
        } else {
            NavigationOrigin.ORIGIN_ORDER_SUCCESS
        }
        viewModel.trackDealClicked(deal, index, headerText, origin)
    }

    /**
     * Opens the link in the in-app web view; a null context or a null url does nothing.
     */
    override fun onNavLinkClicked(link: NavLink) {
        context?.let { ctx ->
            link.url?.let { url ->
                MyDealWebViewActivity.start(ctx, url)
            }
        }
    }

    /**
     * Sets the shared companion flag, then opens the product by id for DEAL links; any other link
     * type just pops back.
     */
    override fun onProductLinkClicked(navLink: NavLink) {
        dealNavigated = true
        when (navLink.linkType) {
            LinkType.DEAL -> safeNavigate(
                OrderStatusDirections.create(
                    productId = navLink.id
                )
            )
            else -> {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * The controller gets the feature authority and the insufficient-funds flag before any data
     * arrives, and the title follows the same flag; setupViewModel runs last, so its subscriptions
     * exist before the first order request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller.featureAuthority = featureAuthority
        binding.titleView.text = if (args.insufficientFunds) {
            getString(R.string.order_status_title_decline)
        } else {
            getString(R.string.order_status_title)
        }
        binding.recyclerView.setController(controller)
        controller.setIsInsufficientFunds(args.insufficientFunds)
        fetchRemoteConfig()

        setupViewModel()
    }

    /**
     * Runs on every start; getUserSession feeds the email field, and both the close image and the
     * back callback tint the bottom nav on MainActivity before navigating up.
     */
    override fun onStart() {
        super.onStart()
        viewModel.getUserSession()

        binding.imageView.setOnClickListener {
            when (activity) {
                is MainActivity -> {
                    (activity as MainActivity).setBottomNavIconTint()
                }
            }
            findNavController().navigateUp()
        }

        // The callback is registered with the fragment as lifecycle owner, so the dispatcher drops
        // it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    when (activity) {
                        is MainActivity -> {
                            (activity as MainActivity).setBottomNavIconTint()
                        }
                    }
                    findNavController().navigateUp()
                }
            }
        )
    }

    /**
     * Every subscription is added to disposables; stateStream is subscribed before
     * getOrderDetails, so the events from that request are received.
     */
    private fun setupViewModel() {
        viewModel.stateStream
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { error: Throwable ->
                    Timber.e(error)
                },
                onNext = { state: OrderStatusEvent ->
                    when {
                        state is OrderStatusEvent.OrderDetailsFetched -> {
                            showOrderDetails(state)
                        }
                        state is OrderStatusEvent.NumOfPurchasesUpdated -> {
                            handlePurchaseConfig(state)
                        }
                        state is OrderStatusEvent.AskForAReview -> {
                            requestReview(state)
                        }
                        state is OrderStatusEvent.Retrying -> {
                            closeScreen()
                        }
                        state is OrderStatusEvent.Error -> {
                            showUnexpectedError()
                        }
                        // A Loading event starts a normal login in viewModelScope; request code
                        // 101 is the same value that resultListener and onActivityResult check
                        // for.
                        state is OrderStatusEvent.Loading -> {
                            viewModel.viewModelScope.launch {
                                val client = viewModel.auth0Client
                                val context = requireContext()
                                client.login(
                                    context = context,
                                    action = LoginAction.NormalLogin(),
                                    requestCode = 101,
                                    result = resultListener
                                )
                            }
                        }
                    }
                }
            )
            .addTo(disposables)

        // First load of the order for this checkout and receipt.
        viewModel.getOrderDetails(
            args.checkout.cartId,
            args.receiptId,
            args.insufficientFunds
        )

        viewModel.userSessionStream
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = { state: OrderStatusEvent ->
                    when (state) {
                        is OrderStatusEvent.GetUserSession -> {
                            email = state.details.email
                        }
                        is OrderStatusEvent.Error -> {
                            showUnexpectedError()
                        }
                        else -> Unit
                    }
                }
            )
            .addTo(disposables)

        viewModel.addToWishlistStream
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = ::renderState
            )
            .addTo(disposables)

        viewModel.removeFromWishlistStream
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = ::handleWishlistUpdate
            )
            .addTo(disposables)

        // The wishlist is read on the io scheduler and applied on the UI thread; each emission
        // updates the deals using both the saved wishlist and the ids still pending.
        viewModel.wishlistFlow
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { error: Throwable ->
                    Timber.e(error)
                },
                onNext = { wishlist: DealIdWishlist ->
                    controller.updateDealsWithDealIdWishlist(
                        wishlist,
                        viewModel.pendingWishlistIds
                    )
                }
            )
            .addTo(disposables)

        // One analytics event each time the subscriptions are set up.
        viewModel.trackCategoryEvent(
            name = "order placed",
            category = "order complete"
        )
    }

    /**
     * Sends the session email, the shipping first and last names and postcode, and the receipt id
     * as a string; the callbacks only log load and unload and ignore the loading-indicator hooks.
     */
    private fun trackRoktExperience(orderDetails: OrderDetails) {
        val attributes = hashMapOf(
            "email" to email,
            "firstname" to orderDetails.shippingAddress.firstName,
            "lastname" to orderDetails.shippingAddress.lastName,
            "zipcode" to orderDetails.shippingAddress.postCode,
            "confirmationref" to orderDetails.receiptId.toString()
        )
        Rokt.execute(
            "RoktExperience",
            attributes,
            object : Rokt.RoktCallback {
                override fun onLoad() {
                    Timber.i("rokt load")
                }

                override fun onUnload(reason: Rokt.UnloadReasons) {
                    Timber.i("rokt unload")
                }

                override fun onShouldShowLoadingIndicator() {
                }

                override fun onShouldHideLoadingIndicator() {
                }
            }
        )
    }

    /**
     * One content id and one quantity per cart item, with content types flattened from every
     * item's breadcrumb links; for example, two items with 3 and 1 breadcrumbs give 2 ids, 2
     * quantities and 4 types.
     */
    private fun trackPurchases(firstPurchase: Boolean) {
        val items = args.checkout.cartItems
        viewModel.trackPurchase(
            firstPurchase = firstPurchase,
            contentId = items.map { it.dealId },
            contentType = items.map { it.breadcrumbs }.flatten().map { it.link },
            quantity = items.map { it.qty }
        )
    }

    /**
     * A null message falls back to the unexpected_error text.
     */
    private fun showMessage(message: String?) {
        showToast(
            message ?: getString(R.string.unexpected_error)
        )
    }

    /**
     * An existing dialog is dismissed and shown again as it was first built; otherwise a new one
     * is created only if a context is available, and its positive button casts the host to
     * MainActivity to open the wishlist tab.
     */
    private fun showWishlistDialog(message: String) {
        if (wishlistDialog != null) {
            wishlistDialog?.apply {
                dismiss()
                show()
            }
        } else {
            context?.let {
                wishlistDialog = AlertDialog.Builder(it)
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.go_to_wishlist)) { _, _ ->
                        (activity as MainActivity).selectWishlistTab()
                    }
                    .setNegativeButton(getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }.create()

                wishlistDialog?.show()
            }
        }
    }

    override fun onHeaderClicked() {
        openContactUrl(getString(R.string.contact_us_url))
    }

    private fun openContactUrl(url: String) {
        context?.openUrlInCustomTab(url)
    }

    /**
     * A companion field, so the value is shared by every instance of this fragment; it is set by
     * onProductLinkClicked.
     */
    companion object {
        private var dealNavigated = false
    }
}
