/*
 * Runs the product details screen: it loads one deal, shows it through an Epoxy-style controller
 * in a RecyclerView, and turns the controller's callbacks into view model calls, navigation,
 * dialogs and analytics. State arrives from the view model through LiveData, Rx streams and
 * StateFlows. Add-to-cart, buy-now and checkout results each decide between showing the variant
 * selector, pointing at the shipping section, showing a dialog or moving on to cart or checkout.
 * Wishlist, buy-now and EDR actions that need a signed-in user start a login carrying a request
 * code, and requestResultListener routes the outcome back by that code. A Compose view on top
 * hosts the update-location bottom sheet, which is driven by detailsStateFlow.
 */
package com.zaldedex.mydeal.features.productdetails

import analytics.ViewUnmasker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.appsflyer.AppsFlyerEvent
import analytics.appsflyer.InitiatedCheckoutAppsFlyerEvent
import auth.ResultCallback
import java.net.HttpURLConnection
import session.LoginAction
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.safeNavigateById
import com.zaldedex.module.common.onDebouncedClick
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.ShippingValidationErrorType
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.mydeal.features.category.DialogCoupon
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl
import com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivity
import com.zaldedex.mydeal.features.lightbox.LightboxCustomerImagesArgs
import com.zaldedex.mydeal.features.lightbox.LightboxReviewImagesArgs
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import com.zaldedex.mydeal.features.productdetails.controller.ProductDetailsController
import com.zaldedex.mydeal.features.productdetails.notify.NotifyMeDialog
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.SaleEventInfoVO
import com.zaldedex.mydeal.features.productreviews.ReviewScreenScenario
import com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationBottomSheet
import com.zaldedex.mydeal.utils.EventObserver
import com.zaldedex.mydeal.utils.showAddedToCart
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.moengage.cards.core.MoECardHelper
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.Resource
import app.ui.extensions.orDefault
import app.ui.extensions.openUrlInChrome
import app.databinding.FragmentProductDetailsBinding
import app.edr2.EdrDelegate
import app.util.formatDate
import app.util.showWebViewDialog
import extensions.toAbsoluteUri
import featureflags.FeatureAuthority
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.NavigationDirections
import app.product.InjectableViewModelFragment
import app.product.ProductDetailsFragmentArgs
import retrofit2.HttpException

/**
 * Acts as the host for ProductDetailsController, so every user action inside the list comes back
 * through one of the Callback overrides below.
 */
class ProductDetailsFragment :
    InjectableViewModelFragment<FragmentProductDetailsBinding, ProductDetailsViewModel>(),
    ProductDetailsController.Callback {

    /**
     * Supplies the layout that the base InjectableViewModelFragment inflates into
     * FragmentProductDetailsBinding.
     */
    override fun getLayoutId() = R.layout.fragment_product_details

    @Inject
    lateinit var featureAuthority: FeatureAuthority

    @Inject
    lateinit var edrDelegateFactory: EdrDelegate

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    /**
     * Built on first use by showWishlistDialog and kept for the life of the fragment, so later
     * calls reuse the same instance.
     */
    private lateinit var wishlistDialog: AlertDialog
    /**
     * Holds the most recent dialog from showPdpDialog, so a new one can dismiss the old one and at
     * most one stays on screen.
     */
    private lateinit var pdpDialog: AlertDialog
    /**
     * Keeps the last toast from the private showToast so that a touch on the list can cancel it.
     */
    private var toast: Toast? = null
    /**
     * Created once, on the first layout pass after a cart count arrives, and then reused for every
     * later count.
     */
    private var badgeDrawable: BadgeDrawable? = null
    /**
     * Set by onVariantClick; the isInitialized check there dismisses the previous picker before a
     * new one replaces it.
     */
    private lateinit var productOptionDialog: ProductOptionDialog
    /**
     * Caches the latest value from viewModel.dealPrice beside the copy that is sent to the
     * controller.
     */
    private var dealPrice: DealPrice? = null

    // Track keyboard visibility to detect when keyboard is hidden
    private var imeVisible = false

    internal var wishlistFlag = false

    /**
     * The launcher is registered as a field initialiser because the AndroidX activity result API
     * requires registration before the fragment is created. It receives results from
     * EdrCampaignActivity, started in onEverydayRewardsClick.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Both extras are checked independently, so a single result that carries both a nav
            // link and a URL triggers both actions.
            result.data?.let { data ->
                if (data.hasExtra("EXTRA_EDR_CAMPAIGN_NAV_LINK")) {
                    // IntentCompat reads the parcelable in a way that works on old and new API
                    // levels; an extra of the wrong type yields null and is skipped.
                    IntentCompat.getParcelableExtra(
                        data,
                        "EXTRA_EDR_CAMPAIGN_NAV_LINK",
                        NavLink::class.java,
                    )?.let {
                        // The campaign nav link goes through the same routing as any other NavLink
                        // on this screen.
                        handleNavLink(it)
                    }
                }

                if (data.hasExtra("EXTRA_EDR_CAMPAIGN_URL")) {
                    data.getStringExtra("EXTRA_EDR_CAMPAIGN_URL")?.let {
                        // A campaign URL is treated as a deep link value and passed on to
                        // MainViewModel.
                        onMoECardClick(it)
                    }
                }
            }
        }
    }

    /**
     * Lazy and nullable, because the factory may return null. It calls requireContext on first
     * access, so it must not be touched before the fragment is attached; setupOutputs is the first
     * place that reads it.
     */
    private val edrDelegate: EdrDelegateImpl? by lazy {
        edrDelegateFactory.createEdrDelegate(
            requireContext(),
            requireActivity().activityResultRegistry,
        )
    }

    /**
     * Created together with the fragment and attached to the RecyclerView in setupViews; every
     * later controller update in this class goes to this one instance.
     */
    internal val controller = ProductDetailsController(this)

    internal val navArgs: ProductDetailsFragmentArgs by navArgs()

    /**
     * Shares MainActivity's view model. MainActivity's own factory is used when the host is a
     * MainActivity, and the activity's default factory otherwise.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        (activity as? MainActivity)?.factory
            ?: requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Receives the outcome of every auth0Client.login call on this screen. The request code
     * chooses the follow-up, and extraData carries the deal id for wishlist logins.
     */
    private val requestResultListener = object : ResultCallback {
        override fun onSuccess(
            clientRequestCode: Int?,
            extraData: Bundle?,
        ) {
            when (clientRequestCode) {
                // After a successful login, buy now is retried with no further tap from the user.
                REQUEST_CODE_BUY_NOW -> {
                    viewModel.buyNow()
                }

                REQUEST_CODE_ADD_TO_WISHLIST -> {
                    viewModel.clearCheckoutType()
                    // -1 is the default for a missing key and is filtered out, so a bundle without
                    // a deal id does nothing.
                    extraData?.getInt(EXTRA_DEAL_ID, -1)?.takeIf { it != -1 }?.let {
                        viewModel.addToWishlist(it)
                    }
                }

                REQUEST_CODE_REMOVE_TO_WISHLIST -> {
                    viewModel.clearCheckoutType()
                    extraData?.getInt(EXTRA_DEAL_ID, -1)?.takeIf { it != -1 }?.let {
                        viewModel.removeFromWishlist(it)
                    }
                }

                // A login started from onRefresh counts as finished only when the returned bundle
                // says the EDR card is linked. A missing flag reads as false and closes the
                // linking flow.
                REQUEST_CODE_EDR_LINKING -> {
                    val isEdrLinked =
                        extraData?.getBoolean("extra_key_is_edr_linked", false)
                            ?: false
                    if (!isEdrLinked) {
                        onClose()
                    }
                }
            }
        }

        override fun onCancel(
            clientRequestCode: Int?,
            extraData: Bundle?,
        ) {
            when (clientRequestCode) {
                REQUEST_CODE_ADD_TO_WISHLIST -> {
                    val dealId = extraData?.getInt(EXTRA_DEAL_ID, -1)
                    // A cancelled add-to-wishlist login leaves the deal out of wishlistIds and
                    // pushes the whole set to the controller.
                    if (dealId != null && dealId != -1) {
                        viewModel.wishlistIds.remove(dealId)
                        controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
                    }
                }

                REQUEST_CODE_EDR_LINKING -> {
                    // When the EDR login is cancelled, the controller gets a copy of the current
                    // EDR state with isLoading cleared. Nothing happens if no EDR state has been
                    // published yet.
                    viewModel.getProductLiveData().value?.copy(isLoading = false)?.let {
                        controller.updateEDRState(it)
                    }
                }
            }
        }

        override fun onDismissed(
            clientRequestCode: Int?,
            extraData: Bundle?,
        ) {
            // Runs the interface's default dismissal handling before the wishlist-specific
            // cleanup.
            super.onDismissed(clientRequestCode, extraData)
            when (clientRequestCode) {
                REQUEST_CODE_ADD_TO_WISHLIST,
                REQUEST_CODE_REMOVE_TO_WISHLIST,
                -> {
                    // When the wishlist login is dismissed, the pending checkout type is cleared
                    // and the list is redrawn from wishlistIds, so the heart icons match the
                    // stored set again.
                    viewModel.clearCheckoutType()
                    controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
                }
            }
        }

        // Any login failure becomes a toast, using the error's message when it has one and a
        // generic auth message otherwise.
        override fun onFailure(error: Throwable) {
            showToast(
                error.message ?: getString(R.string.generic_auth_error),
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The order matters. The controller needs the feature authority before it builds anything,
        // views and the controller are wired before outputs are observed, and loading starts last
        // so the subscriptions already exist when it begins.
        super.onViewCreated(view, savedInstanceState)
        controller.setFeatureAuthority(featureAuthority)
        setupFragmentResultListener()
        setupViews()
        setupOutputs()
        setupInputs()
        loadProductDetails()

        // Compose
        view.findViewById<ComposeView>(R.id.fragment_pdp_composeView)?.apply {
            // Ties disposal of the composition to the fragment's view tree lifecycle, so the sheet
            // is torn down with the view rather than with the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val dealDetailsState by viewModel.detailsStateFlow.collectAsState()
                val shippingState by viewModel.shippingState.collectAsState()
                // The sheet exists only while showSheet is true; onPostalSuburbClick turns it on
                // through setVariantSheetVisible(true).
                val showUpdateLocation = dealDetailsState.showSheet
                val scope = rememberCoroutineScope()
                val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
                // On dismiss, the hide animation runs first. invokeOnCompletion then clears the
                // flag, and it does so even if the coroutine is cancelled, so showSheet always
                // ends up false.
                if (showUpdateLocation) {
                    UpdateLocationBottomSheet(
                        sheetState = sheetState,
                        onDismiss = {
                            view.clearFocus()
                            scope.launch { sheetState.hide() }
                                .invokeOnCompletion { viewModel.setVariantSheetVisible(false) }
                        },
                        onItemSelected = {
                            view.clearFocus()
                            viewModel.calculateFreight(it, false)
                        },
                        initialSearchText = shippingState.selectedPostalSuburb?.label.orEmpty(),
                    )
                }
            }
        }
    }

    /**
     * Closing the screen also tells the EDR delegate that linking was cancelled, when a delegate
     * exists.
     */
    override fun onClose() {
        viewModel.onClose()
        edrDelegate?.onLinkCancelled()
    }

    /**
     * After the base class reports the view ready, the whole binding root is handed to
     * ViewUnmasker.
     */
    override fun onViewReady() {
        super.onViewReady()

        binding.root.let {
            ViewUnmasker.unmask(it)
        }
    }

    // Initialize a Fragment Result API listener to listen to details of Dry Zone
    private fun setupFragmentResultListener() {
        // Listens on REQUEST_KEY_PDP; any fragment that posts a result under that key with a
        // dry-zone message gets it shown here.
        setFragmentResultListener(REQUEST_KEY_PDP) { _, bundle ->
            showDryzoneError(bundle)
        }
    }

    // View
    private fun setupViews() {
        // The listener returns the insets unchanged, so it only observes keyboard changes and does
        // not consume them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            handleWindowInsets(view, insets)
        }

        binding.run {
            recyclerView.setController(controller)

            // Allow user to click divider to open Product Search Fragment
            divider.setOnClickListener {
                // The current search text, when present, is passed on so the search screen opens
                // with it filled in; otherwise the search screen opens with no arguments.
                val productSearch = navArgs.productSearch
                if (productSearch != null) {
                    safeNavigateById(
                        R.id.action_to_product_search_fragment,
                        bundleOf("productSearch" to productSearch),
                    )
                } else {
                    safeNavigateById(
                        R.id.action_to_product_search_fragment,
                        null,
                    )
                }
            }

            // Setup SearchView and populate it with search keywords if available
            binding.searchView.setQuery(navArgs.productSearch, false)

            // One spacing value from resources is used by the decoration for the gaps between list
            // items.
            val spacing = resources.getDimensionPixelSize(R.dimen.item_spacing)
            recyclerView.addItemDecoration(
                MoECardItemSpacingDecoration(spacing),
            )
        }
    }

    /**
     * Reacts only to the keyboard closing. For example, visible followed by hidden calls
     * autoApplySuburb once, while hidden followed by hidden, or hidden followed by visible, only
     * updates imeVisible.
     */
    private fun handleWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        val imeNowVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        // If IME was visible and now hidden, notify ViewModel
        if (imeVisible && !imeNowVisible) {
            viewModel.autoApplySuburb()
        }
        imeVisible = imeNowVisible
        return insets
    }

    private fun setupOutputs() {
        // repeatOnLifecycle cancels the block on STOP and runs it again on every START. Each
        // return to the screen refreshes the cart details and restarts the collectors in
        // SetupOutputsCollector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getCartDetails()
                with(SetupOutputsCollector(this@ProductDetailsFragment)) { collectOutputs() }
            }
        }

        // Hands navArgs.queryId and navArgs.variantId to the view model before any of the streams
        // below start emitting.
        viewModel.setQueryAndSortKey(
            navArgs.queryId,
            navArgs.variantId,
        )

        // Add and remove results arrive on separate streams with separate handlers. Both are
        // observed on the UI scheduler and added to disposables.
        viewModel
            .addToWishlist
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { handleWishlistState(it) })
            .addTo(disposables)

        viewModel
            .removeFromWishlist
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { handleWishlistRemovalState(it) })
            .addTo(disposables)

        // Errors are swallowed. In Rx an error also ends the subscription, so wishlist updates
        // stop arriving after the first failure.
        viewModel.getWishlistState()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { },
                onNext = {
                    controller.updateDealsWithDealIdWishlist(it, viewModel.wishlistIds)
                },
            )
            .addTo(disposables)

        viewModel.validations
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { },
                onNext = { handleVariantState(it) },
            )
            .addTo(disposables)

        // A non-blank email counts as a signed-in user. The wishlist is fetched only then, and
        // onRefresh uses the same flag to decide whether to start an EDR login.
        viewModel.userSession.observe(viewLifecycleOwner) {
            viewModel.setInitialised(!it.email.isBlank())
            if (viewModel.isInitialised()) {
                viewModel.fetchWishlist()
            }
        }

        // Every EDR state the view model publishes goes straight to the controller; the
        // login-cancel path in requestResultListener reuses this same value.
        viewModel.getProductLiveData().observe(viewLifecycleOwner) {
            controller.updateEDRState(it)
        }

        edrDelegate?.attach(viewLifecycleOwner.lifecycle)
        // Resource.Empty is read as loading. If the latest product state says the card is linked,
        // onEdrLinked is called; the copied state is used only for that check.
        edrDelegate?.state?.observe(viewLifecycleOwner) { state ->
            val currentState = viewModel.getProductLiveData().value
            val newState = currentState?.copy(isLoading = state is Resource.Empty)

            if (newState != null && newState.isEDRLinked) {
                viewModel.onEdrLinked()
            }
        }

        // A change of variant or quantity puts the add-to-cart button back to its default label
        // and icon, undoing the "view cart" state set after a successful add.
        viewModel.variantOptions.observe(viewLifecycleOwner) {
            setAddToCartButton(getString(R.string.btn_add_to_cart), R.drawable.ic_pdp_buy_now)
            controller.setVariants(it)
        }

        viewModel.dealPrice.observe(viewLifecycleOwner) {
            dealPrice = it
            controller.setPricing(it)
        }

        viewModel.quantityLiveData.observe(viewLifecycleOwner) {
            controller.setStockLevel(it)
        }

        viewModel.quantity.observe(viewLifecycleOwner) { qty ->
            setAddToCartButton(getString(R.string.btn_add_to_cart), R.drawable.ic_pdp_buy_now)
            controller.setSelectedQuantity(qty)
        }

        viewModel.reviewSummary
            .observe(viewLifecycleOwner) {
                controller.setReviewSummary(it)
            }

        viewModel.notifyMeState.observe(viewLifecycleOwner) { result ->
            if (result) {
                showToast(message = getString(R.string.message_success_notify))
            } else {
                showPdpDialog(
                    title = getString(R.string.notify_me_error_title),
                    details = getString(R.string.notify_me_error_message),
                    positiveTxt = getString(R.string.common_app_label_ok),
                )
            }
        }

        // Each emission pairs a star value with a result. Data fills the reviews for that rating,
        // Error shows the error message with a fixed fallback, and any other state is ignored.
        viewModel.ratingAndReviews
            .observe(viewLifecycleOwner) { (starValue, reviewsResult) ->

                if (reviewsResult is Resource.Data) {
                    controller.setReviews(starValue, reviewsResult.data)
                }
                if (reviewsResult is Resource.Error) {
                    controller.setReviewError(
                        starValue,
                        reviewsResult.error.localizedMessage ?: "Sorry Something went wrong",
                    )
                }
            }

        // Checks run in a fixed order: variant first, then shipping, then the cart response. The
        // loading button spins only while the result is Resource.Empty.
        viewModel
            .addToCartState
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { result ->

                binding.loadingButton.setLoading(
                    result is Resource.Empty,
                    loadingText = getString(R.string.buy_now_loading_message),
                )

                if (result is Resource.Data) {
                    val cartValidation = result.data
                    if (!cartValidation.isValid()) {
                        // First validate variant
                        controller.openVariantSelector()
                    } else if (!cartValidation.isShippingValid()) {
                        // Then validate shipping location
                        val errorResId =
                            when (cartValidation.shippingErrorType) {
                                // INVALID and HAS_SUGGESTIONS have their own messages. Any other
                                // error type, including null, falls back to "shipping location
                                // required".
                                ShippingValidationErrorType.INVALID -> R.string.error_postal_code_invalid
                                ShippingValidationErrorType.HAS_SUGGESTIONS -> R.string.error_postal_code_error
                                else -> R.string.error_shipping_location_required // fallback
                            }
                        viewModel.showMessage(getString(errorResId))
                        controller.scrollToShippingSection()
                    } else {
                        val cart = cartValidation.cart
                        if (cart != null) {
                            // Four outcomes. Success refreshes the cart, records the add-to-cart
                            // checkout type and switches the button to "view cart". A standard
                            // message does the same, but switches the button only after OK. View
                            // cart only offers a link to the cart. Anything else opens the
                            // call-seller dialog.
                            if (cart.isSuccess) {
                                viewModel.getCartDetails()
                                viewModel.proceedToCheckout(CheckoutType.AddToCart(), cart.cartId)
                                setAddToCartButton(
                                    getString(R.string.btn_add_to_cart_view),
                                    R.drawable.ic_go_to_cart,
                                )
                                showAddedToCart(context)
                            } else if (cart.isStandardMessage()) {
                                viewModel.getCartDetails()
                                viewModel.proceedToCheckout(CheckoutType.AddToCart(), cart.cartId)
                                val details = cart.message.standardMsg
                                showPdpDialog(
                                    title = details?.message,
                                    details = details?.details,
                                    positiveTxt = getString(R.string.common_app_label_ok),
                                    onPositiveButtonClicked = {
                                        setAddToCartButton(
                                            getString(R.string.btn_add_to_cart_view),
                                            R.drawable.ic_go_to_cart,
                                        )
                                    },
                                )
                            } else if (cart.isViewCart()) {
                                val details = cart.message.standardMsg
                                showPdpDialog(
                                    title = details?.message,
                                    details = details?.details,
                                    positiveTxt = getString(R.string.btn_view_cart),
                                    negativeTxt = getString(R.string.common_app_label_ok),
                                    onPositiveButtonClicked = {
                                        openCartScreen(NavigationOrigin.ORIGIN_PDP_CART_ICON)
                                    },
                                )
                            } else {
                                showConfirmDialog()
                            }
                        }
                    }
                }
                if (result is Resource.Error) {
                    // A failed add-to-cart request is shown with the same call-seller dialog as an
                    // unrecognised cart response.
                    showConfirmDialog()
                }
            })
            .addTo(disposables)

        // Like add-to-cart, except a login requirement is checked first. A guest is sent to login
        // with REQUEST_CODE_BUY_NOW, and requestResultListener calls buyNow again after success.
        viewModel
            .getBuyNowState()
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { result ->
                binding.run {
                    // While the request is in flight, the progress view replaces the button group.
                    group.isVisible = result !is Resource.Empty
                    progress.isVisible = result is Resource.Empty
                }

                if (result is Resource.Data) {
                    val buyNowValidation = result.data
                    if (buyNowValidation.requiresLogin()) {
                        requestAuthenticationFromBuyNow()
                    } else if (!buyNowValidation.isValid()) {
                        controller.openVariantSelector()
                    } else if (!buyNowValidation.isShippingValid()) {
                        val errorResId =
                            when (buyNowValidation.shippingErrorType) {
                                ShippingValidationErrorType.INVALID -> R.string.error_postal_code_invalid
                                ShippingValidationErrorType.HAS_SUGGESTIONS -> R.string.error_postal_code_error
                                else -> R.string.error_shipping_location_required // fallback
                            }
                        viewModel.showMessage(getString(errorResId))
                        controller.scrollToShippingSection()
                    } else {
                        val buyNow = buyNowValidation.buyNow
                        if (buyNow != null) {
                            // Success goes straight to checkout. A standard message waits for the
                            // user to confirm in the dialog. A blocked result shows a dialog with
                            // no buttons, because positiveTxt defaults to blank. Anything else
                            // becomes a toast.
                            if (buyNow.isSuccess) {
                                startBuyNowCheckout(buyNow.cartId)
                            } else if (buyNow.isStandardMessage()) {
                                val details = buyNow.message.standardMsg
                                showPdpDialog(
                                    title = details?.message,
                                    details = details?.details,
                                    positiveTxt = getString(R.string.cart_checkout_label),
                                    onPositiveButtonClicked = {
                                        startBuyNowCheckout(buyNow.cartId)
                                    },
                                )
                            } else if (buyNow.isBlocked()) {
                                val details = buyNow.message.standardMsg
                                showPdpDialog(
                                    title = details?.message,
                                    details = details?.details,
                                )
                            } else {
                                showErrorMessage(buyNow.message.standardMsg?.message)
                            }
                        }
                    }
                }
                if (result is Resource.Error) {
                    // A failed buy-now request becomes a toast with the error's message or a
                    // generic try-again text.
                    showToast(
                        message = result.error.localizedMessage
                            ?: getString(R.string.common_err_try_again),
                    )
                }
            })
            .addTo(disposables)

        // Checkout
        viewModel
            .getCheckoutState()
            .observe(
                viewLifecycleOwner,
                EventObserver { result ->
                    binding.run {
                        group.isVisible = result !is Resource.Empty
                        progress.isVisible = result is Resource.Empty
                    }

                    if (result is Resource.Data) {
                        dispatchCheckout(result.data)
                    }
                    if (result is Resource.Error) {
                        val error = result.error
                        // An HTTP 401 sends the user to the tertiary destination. Any other error
                        // shows its message, or an empty toast when it has none.
                        if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            safeNavigate(
                                ProductDetailsDirections.actionToTertiaryNoArgs(),
                            )
                        } else {
                            showToast(message = result.error.localizedMessage ?: "")
                        }
                    }
                },
            )

        // The out-of-stock state is passed to the controller as presale data.
        viewModel.getOutOfStockState().observe(viewLifecycleOwner) {
            controller.setPresale(it)
        }

        viewModel
            .displayLabels
            .observe(viewLifecycleOwner) { labels ->
                controller.setDisplayLabel(labels)
            }

        // The cart count is read on the IO scheduler and drawn on the UI thread. Errors are
        // ignored, which ends this subscription.
        viewModel
            .cartRepository.getCartItemCount()
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { },
                onNext = {
                    updateCartBadge(
                        cartCount = it,
                    )
                },
            )
            .addTo(disposables)
    }

    private fun setupInputs() {
        // throttleFirst lets one tap through and then drops taps for a second. For example, taps
        // at 0, 400 and 1200 ms navigate up at 0 and again at 1200.
        binding.toolbar.navigationClicks()
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = { findNavController().navigateUp() })
            .addTo(disposables)

        // Setup Add To Cart button
        binding.loadingButton.let { button ->
            setAddToCartButton(getString(R.string.btn_add_to_cart), R.drawable.ic_pdp_buy_now)
            // A debounced tap only tells the view model; the outcome arrives through
            // addToCartState above.
            button.onDebouncedClick { viewModel.onAddToCartClicked() }.addTo(disposables)
        }

        // Notify me or Browse others
        binding.positiveButton.onDebouncedClick {
            // The same button serves two roles, and the visible text decides which. Text that
            // matches neither string does nothing.
            val option = binding.positiveButton.text

            when (option) {
                getString(R.string.pdp_notify_me) -> {
                    NotifyMeDialog.newInstance(EmailSubmitListener(this)).show(
                        parentFragmentManager,
                        "NOTIFY_ME_DIALOG",
                    )
                }
                getString(R.string.default_ok_dialog_browse_others_button) -> {
                    navigateToDefaultCategory()
                }
            }
        }.addTo(disposables)

        binding.primaryButton.onDebouncedClick {
            viewModel.buyNow()
        }.addTo(disposables)

        binding.backButton.onDebouncedClick {
            openCartScreen(NavigationOrigin.ORIGIN_PDP_CART_ICON)
        }.addTo(disposables)

        binding.negativeButton.onDebouncedClick {
            navigateToDefaultCategory()
        }.addTo(disposables)

        // A finger touching the list cancels any toast still on screen. Returning super's result
        // means the listener never takes over the touch.
        binding.recyclerView.addOnItemTouchListener(
            object : RecyclerView.SimpleOnItemTouchListener() {

                override fun onInterceptTouchEvent(
                    rv: RecyclerView,
                    e: MotionEvent,
                ): Boolean {
                    if (e.action == MotionEvent.ACTION_DOWN) {
                        showToast(false)
                    }
                    return super.onInterceptTouchEvent(rv, e)
                }
            },
        )
    }

    /**
     * Asks for the cards in the "PDP" category asynchronously. Nothing is requested when the
     * fragment has no context.
     */
    private fun initMoEngageCard() {
        context?.let {
            MoECardHelper.getCardsForCategoryAsync(it, "PDP", CardListCallback(it, this))
        }
    }

    /**
     * A pull to refresh by a guest starts the EDR login. Its result arrives under
     * REQUEST_CODE_EDR_LINKING, where a result without a linked card closes the flow. A signed-in
     * user gets no action here.
     */
    override fun onRefresh() {
        if (!viewModel.isInitialised()) {
            viewModel.viewModelScope.launch {
                viewModel.auth0Client.login(
                    context = requireContext(),
                    action = LoginAction.EDRLogin(),
                    requestCode = REQUEST_CODE_EDR_LINKING,
                    result = requestResultListener,
                )
            }
        }
    }

    /**
     * Only the EDR and login deep links are handled; any other event shows an "unsupported deep
     * link" toast. This login passes a null request code, so requestResultListener matches none of
     * its branches.
     */
    override fun onMoECardDeepLinkClick(deepLink: MyDealWebViewEvent) {
        when (deepLink) {
            is MyDealWebViewEvent.Edr -> {
                safeNavigate(
                    ProductDetailsDirections.actionToSecondaryNoArgs(),
                )
            }
            is MyDealWebViewEvent.Login -> {
                context?.let { context ->
                    viewModel.viewModelScope.launch {
                        viewModel.auth0Client.login(
                            context = context,
                            action = LoginAction.NormalLogin(),
                            requestCode = null,
                            result = requestResultListener,
                        )
                    }
                }
            }
            else -> showToast(getString(R.string.unsupported_deep_link))
        }
    }

    /**
     * The cart destination is told that it was opened from this screen and from which origin.
     */
    private fun openCartScreen(origin: NavigationOrigin) {
        safeNavigateById(
            R.id.action_to_cart,
            bundleOf(
                "fromPDP" to true,
                "origin" to origin,
            ),
        )
    }

    /**
     * The badge is attached on the back button's next global layout, when its size is known. The
     * listener removes itself, so each cart count is applied once. A count of 0 or less detaches
     * the badge.
     */
    private fun updateCartBadge(cartCount: Int) {
        context?.let { context ->

            binding.backButton.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (badgeDrawable == null) {
                            badgeDrawable = BadgeDrawable.create(context)
                        }

                        badgeDrawable?.let { drawable ->
                            if (cartCount > 0) {
                                drawable.apply {
                                    badgeGravity = BadgeDrawable.TOP_END
                                    number = cartCount
                                    badgeTextColor = context.getColor(R.color.white)
                                    maxCharacterCount = 2
                                    // A two-digit count gets the wider offset. For example, a
                                    // count of 7 uses 4 and a count of 15 uses 12.
                                    horizontalOffset = if (cartCount >= 10) 12 else 4
                                }

                                BadgeUtils.attachBadgeDrawable(
                                    drawable,
                                    binding.backButton,
                                    binding.content,
                                )
                            } else {
                                BadgeUtils.detachBadgeDrawable(drawable, binding.backButton)
                            }
                        }

                        binding.backButton.viewTreeObserver
                            .removeOnGlobalLayoutListener(this)
                    }
                },
            )
        }
    }

    /**
     * The triple carries the variant group, a label and a price for each option. Picking an option
     * calls onOptionSelected; picking null or cancelling clears the selected variant ids.
     */
    override fun onVariantClick(
        variant: Triple<VariantOption, String, Map<Option, BigDecimal?>>,
    ) {
        if (::productOptionDialog.isInitialized) {
            productOptionDialog.dismiss()
        }
        productOptionDialog = ProductOptionDialog.newInstance(
            variant = variant,
            onOptionSelected = { selectedVariant ->
                viewModel.onVariantOptionSelected(variant.first, selectedVariant)
                selectedVariant?.let {
                    viewModel.onOptionSelected()
                } ?: viewModel.clearSelectedVariantIds()
            },
            onCanceled = { viewModel.clearSelectedVariantIds() },
            includeInitialItemSelected = true,
        )

        productOptionDialog.show(parentFragmentManager, "PRODUCT_OPTION_DIALOG")
    }

    override fun onShopMoreClick(link: NavLink) {
        safeNavigate(
            ProductDetailsDirections.createActionToCategoryListing(
                productListing = link.id,
                productType = link.linkType.name,
                origin = NavigationOrigin.ORIGIN_PDP,
            ),
        )
    }

    /**
     * The pair is passed as stock level to selected quantity; the chosen quantity goes to
     * setQuantity and comes back through viewModel.quantity.
     */
    override fun onQuantityClick(selectedQuantity: Int, stockLevel: Int) {
        ProductOptionDialog.newInstance(
            availableStock = stockLevel to selectedQuantity,
            onQuantitySelected = { viewModel.setQuantity(it) },
        ).show(parentFragmentManager, "PRODUCT_OPTION_DIALOG")
    }

    /**
     * Records the enquiry start, with the deal id as a string, before opening the upload-capable
     * web view dialog with a fixed "source=app; path=/" value as its second argument.
     */
    override fun onContactSellerClick(
        url: String,
        dealId: Long,
        title: String,
    ) {
        viewModel.sendEnquiryFormStart(dealId.toString(), title)

        DialogWebviewWithUpload.newInstance(url, "source=app; path=/")
            .show(childFragmentManager, "DIALOG_WEB_VIEW_WITH_UPLOAD")
    }

    /**
     * Tab names are lowercased in the default locale. For example, "Reviews" is sent as "info tab
     * reviews".
     */
    override fun onTabViewed(tabName: String) {
        viewModel.sendButtonClick("info tab ${tabName.lowercase(Locale.getDefault())}")
    }

    override fun onSellerClick(id: Int) {
        viewModel.sendButtonClick("seller name")

        safeNavigate(
            ProductDetailsDirections.createActionToSellerProfile(
                sellerId = id,
                origin = NavigationOrigin.ORIGIN_PDP,
            ),
        )
    }

    /**
     * The review is shown in a one-off dialog. Its date is reformatted from the "yyyy-MM-dd"
     * pattern to "MMM dd, yyyy", and both verified-buyer views follow isVerifiedBuyer.
     */
    override fun onReviewClick(review: Review) {
        MaterialAlertDialogBuilder(requireContext(), R.style.Residents_MaterialAlertDialog_Review)
            .setView(R.layout.dialog_product_review)
            .show().run {
                findViewById<MaterialTextView>(R.id.dialog_product_review_name)?.text = review.name
                findViewById<MaterialTextView>(R.id.dialog_product_review_date)?.text =
                    review.dateCreated.formatDate(
                        "yyyy-MM-dd",
                        "MMM dd, yyyy",
                    )
                findViewById<AppCompatImageView>(R.id.dialog_product_review_verified_buyer)?.isVisible =
                    review.isVerifiedBuyer

                findViewById<MaterialTextView>(R.id.dialog_product_review_verified)?.isVisible =
                    review.isVerifiedBuyer

                findViewById<MaterialTextView>(R.id.dialog_products_review_description)?.text =
                    review.description

                findViewById<AppCompatRatingBar>(R.id.dialog_product_review_rating)?.rating =
                    review.rating.toFloat()
            }
    }

    override fun onTabClick(tabName: String) {
        viewModel.sendButtonClick("number of reviews - ${tabName.lowercase(Locale.getDefault())}")
    }

    override fun onCustomerImageClick(
        images: List<Image>,
        selectedImage: Image,
    ) {
        // Does nothing until product details have loaded, because the lightbox needs the deal id.
        val vo = viewModel.detailsStateFlow.value.productDetails ?: return
        val imageTitle = getString(R.string.all_customer_images)

        safeNavigate(
            NavigationDirections.actionToGlobalLightboxFragment(
                lightboxArgs = LightboxCustomerImagesArgs(
                    title = imageTitle,
                    images = images,
                    selectedImage = selectedImage,
                    productId = vo.dealId.toString(),
                ),
                origin = NavigationOrigin.ORIGIN_PDP,
            ),
        )
    }

    override fun onReviewImageClick(
        selectedImage: Image,
        review: ProductReview,
    ) {
        // Same guard as onCustomerImageClick. Here the lightbox receives the single review instead
        // of the full image list.
        val vo = viewModel.detailsStateFlow.value.productDetails ?: return

        safeNavigate(
            NavigationDirections.actionToGlobalLightboxFragment(
                lightboxArgs = LightboxReviewImagesArgs(
                    selectedImage = selectedImage,
                    review = review,
                    productId = vo.dealId.toString(),
                ),
                origin = NavigationOrigin.ORIGIN_PDP,
            ),
        )
    }

    /**
     * Retrying reviews calls trackProductView on the view model.
     */
    override fun onRetryReviews() {
        viewModel.trackProductView()
    }

    override fun onProductImageClick(
        imageUrls: List<String>,
        position: Int,
    ) {
        ProductImagesDialog.newInstance(imageUrls, position)
            .show(parentFragmentManager, "PRODUCT_IMAGE_DIALOG")
    }

    /**
     * Opens the EDR campaign only when both a context and campaign info exist. The card-linked
     * extra is added only when product state has been published, and the result comes back through
     * activityResultLauncher.
     */
    override fun onEverydayRewardsClick() {
        context?.let { context ->
            viewModel.getEdrInfo()?.let { campaignInfo ->
                val intent = Intent(context, EdrCampaignActivity::class.java).apply {
                    putExtra("PARAMS_CAMPAIGN_INFO", campaignInfo)
                    putExtra("PARAMS_USER_LOGGED_IN", viewModel.isInitialised())
                    viewModel.getProductLiveData().value?.let {
                        putExtra("PARAMS_USER_EDR_CARD_LINKED", it.isEDRLinked)
                    }
                }
                activityResultLauncher.launch(intent)
            }
        }
    }

    override fun onBrandClick(id: Int) {
        viewModel.sendButtonClick("brand name")

        safeNavigate(
            ProductDetailsDirections.createActionToCategoryListing(
                productListing = id,
                productType = LinkType.BRAND_LISTING.name,
                origin = NavigationOrigin.ORIGIN_PDP,
            ),
        )
    }

    override fun onRemoveFromWishlist(
        deal: Deal,
        index: Int,
        headerText: String,
    ) {
        viewModel.removeFromWishlist(deal.id)
        viewModel.trackDealClick(deal, index, headerText)
    }

    override fun onAddToWishlist(
        deal: Deal,
        index: Int,
        headerText: String,
    ) {
        viewModel.addToWishlist(deal.id)
        viewModel.trackAddToWishlist(deal, index, headerText)
    }

    /**
     * Uses navArgs.productId rather than any id inside details. The details object is used only
     * for tracking.
     */
    override fun onWishlistToggle(status: Boolean, details: ProductDetailsVO) {
        if (status) {
            viewModel.addToWishlist(navArgs.productId)
            viewModel.trackProductAddToWishlist(details)
        } else {
            viewModel.removeFromWishlist(navArgs.productId)
            viewModel.trackWishlistRemoved(details)
        }
    }

    /**
     * loadReviews and shouldLoadReviews both hand the rating straight to the view model, which
     * decides whether that rating's reviews are visible.
     */
    override fun loadReviews(rating: Float) {
        viewModel.loadReviews(rating)
    }

    override fun shouldLoadReviews(rating: Float): Boolean {
        return viewModel.isRatingVisible(rating)
    }

    override fun onOpenReviews(scenario: ReviewScreenScenario) {
        // Returns early until details have loaded. The review summary comes from reviewsUiState,
        // not from the product details.
        val vo = viewModel.detailsStateFlow.value.productDetails ?: return
        val dealId = vo.dealId.toString()
        val dealUrl = vo.dealUrl

        // Review summary is passed on without its customer images
        val reviewSummary = viewModel.reviewsUiState.value.productReviewSummary

        safeNavigate(
            ProductDetailsDirections.createActionToProductReviews(
                productId = dealId,
                productTitle = vo.title,
                productReviewSummary = reviewSummary,
                scenario = scenario,
            ),
        )
    }

    /**
     * The seller scores help page opens only after the user accepts the confirm dialog.
     */
    override fun onSellerRatingInfoClick() {
        context?.let {
            com.zaldedex.mydeal.utils.showConfirmDialog(it) {
                openWebView(
                    "https://help.store.example/hc/en-us/articles/6218784853007-Seller-Scores",
                )
            }
        }
    }

    /**
     * The url argument is not used; the share action goes through the view model.
     */
    override fun onProductUrlClick(url: String) {
        viewModel.onShareClicked()
    }

    /**
     * Shows the tooltip text in a plain dialog whose OK button only closes it.
     */
    override fun onShowTooltip(message: String) {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx, R.style.Residents_MaterialAlertDialog)
                .setMessage(message)
                .setPositiveButton(
                    ctx.resources.getString(
                        R.string.common_app_label_ok,
                    ),
                ) { _, _ -> }
                .show()
        }
    }

    /**
     * Links without a URL are ignored. Otherwise the external link is tracked and then opened in
     * the in-app web view.
     */
    override fun onWarrantyLinkClick(link: NavLink) {
        link.url?.let {
            viewModel.openExternalLink(it)
            openWebView(it)
        }
    }

    /**
     * Google Drive and Docs links are handed to whatever app handles ACTION_VIEW; every other spec
     * link opens in the in-app web view dialog.
     */
    override fun onSpecLinkClick(url: String) {
        if (!url.contains("drive.google.com") && !url.contains("docs.google.com")) {
            showWebViewDialog(
                url,
                "source=app; path=/",
            )
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun onForestClick(
        link: NavLink,
    ) {
        link.url?.let {
            openWebView(it)
        }
    }

    /**
     * Tracks which list and position the deal came from, then opens another product details screen
     * for it.
     */
    override fun onDealClick(
        listTitle: String,
        position: Int,
        details: Deal,
    ) {
        viewModel.trackListView(details, position, listTitle)

        safeNavigate(
            ProductDetailsDirections.createActionToProductDetails(
                productId = details.id,
            ),
        )
    }

    /**
     * The shipping info page reuses the contact-seller flow, with the deal id in the query string,
     * so it is tracked as an enquiry start as well.
     */
    override fun onShippingInfoClick(details: ProductDetailsVO?) {
        details?.let {
            onContactSellerClick(
                "https://www.store.example/info/producthelp?dealID=${it.dealId}",
                it.dealId.toLong(),
                it.title,
            )
        }
    }

    override fun onCouponCodeClick(info: SaleEventInfoVO) {
        // Builds the text for the coupon dialog. For example, code "SAVE10" with EDR eligibility
        // gives "SAVE10 " followed by the rewards title, no code with eligibility gives just the
        // title, and no eligibility keeps the code alone.
        var couponCode = ""
        info.let {
            couponCode = it.couponCode.orEmpty()

            if (it.edrEligible) {
                if (couponCode.isNotEmpty()) {
                    couponCode = couponCode.plus(" ")
                }
                couponCode =
                    couponCode.plus(getString(R.string.edr_rewards_coupon_title))
            }
        }

        DialogCoupon.newInstance(
            info.couponTitle.orEmpty(),
            couponCode,
            info.couponEndTime.toString(),
        )
            .show(childFragmentManager, "DIALOG_COUPON")
    }

    /**
     * A null value is ignored; anything else is parsed by MainViewModel.
     */
    override fun onMoECardClick(deepLinkValue: String?) {
        deepLinkValue?.let { value ->
            mainViewModel.parseDeepLinkValue(value)
        }
    }

    /**
     * Turns on showSheet, which makes the Compose block in onViewCreated show the update-location
     * sheet.
     */
    override fun onPostalSuburbClick() {
        viewModel.setVariantSheetVisible(true)
    }

    /**
     * Assumes the list uses a LinearLayoutManager; an offset of 0 lines the item's top up with the
     * top of the list.
     */
    override fun scrollToPosition(position: Int) {
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    /**
     * Links without a URL are ignored.
     */
    override fun onBuyNowPayLaterClick(link: NavLink) {
        link.url?.let { url ->
            PaymentSchemeDialog.newInstance(url)
                .show(parentFragmentManager, "PAYMENT_SCHEME_DIALOG")
        }
    }

    /**
     * The default empty string, and any blank message, mean no dialog is shown.
     */
    private fun showDryzoneError(result: Bundle) {
        val dryZoneError = result.getString("extra_dryzone_error_message", "")
        if (!dryZoneError.isBlank()) {
            showPdpDialog(
                title = getString(R.string.unavailable_error),
                details = dryZoneError,
                positiveTxt = getString(R.string.common_app_label_ok),
            )
        }
    }

    private fun showErrorMessage(message: String?) {
        showToast(message ?: getString(R.string.unexpected_error))
    }

    /**
     * When the view model has no nav link, a fixed category listing is used instead.
     */
    private fun navigateToDefaultCategory() {
        handleNavLink(
            viewModel.getNavLink()
                ?: NavLink(
                    linkType = LinkType.CATEGORY_LISTING,
                    id = 13471,
                ),
        )
    }

    /**
     * Replaces any dialog already showing. A button is added only when its text is non-blank, so
     * the defaults give a dialog with no buttons, and a null title falls back to "unexpected
     * error".
     */
    private fun showPdpDialog(
        title: String?,
        details: String?,
        positiveTxt: String = "",
        negativeTxt: String = "",
        onPositiveButtonClicked: (() -> Unit)? = null,
        onNegativeButtonClicked: (() -> Unit)? = null,
    ) {
        if (::pdpDialog.isInitialized) {
            pdpDialog.dismiss()
        }

        context?.let { context ->
            pdpDialog = AlertDialog.Builder(context).apply {
                setTitle(title ?: getString(R.string.unexpected_error))
                setMessage(details)
                if (!positiveTxt.isBlank()) {
                    setPositiveButton(positiveTxt) { _, _ ->
                        pdpDialog.dismiss()
                        onPositiveButtonClicked?.invoke()
                    }
                }
                if (!negativeTxt.isBlank()) {
                    setNegativeButton(negativeTxt) { _, _ ->
                        pdpDialog.dismiss()
                        onNegativeButtonClicked?.invoke()
                    }
                }
            }.create()
            pdpDialog.show()
        }
    }

    /**
     * Listing types share one destination and pass the type's name as productType, with HOME as
     * the origin. URL opens in the in-app web view dialog, EXTERNAL_URL in the browser, and any
     * other type is ignored.
     */
    private fun handleNavLink(navLink: NavLink) {
        when (navLink.linkType) {
            // External URL should launch in Browser or App
            LinkType.URL -> openWebPage(navLink.url)
            LinkType.CATEGORY_LISTING,
            LinkType.BRAND_LISTING,
            LinkType.SELLER_LISTING,
            LinkType.SEARCH_LISTING,
            -> safeNavigate(
                ProductDetailsDirections.createActionToCategoryListing(
                    productListing = navLink.id,
                    productType = navLink.linkType.name,
                    origin = NavigationOrigin.ORIGIN_HOME,
                ),
            )

            LinkType.DEAL -> safeNavigate(
                ProductDetailsDirections.createActionToProductDetails(
                    productId = navLink.id,
                ),
            )

            LinkType.SELLER_PROFILE -> safeNavigate(
                ProductDetailsDirections.createActionToSellerProfile(
                    sellerId = navLink.id,
                    origin = NavigationOrigin.ORIGIN_HOME,
                    sellerUrl = navLink.url,
                ),
            )

            LinkType.SHOP_BY_ROOM ->
                safeNavigate(
                    ProductDetailsDirections.createActionToSoltaVel(
                        soltaVel = navLink.filter,
                    ),
                )

            LinkType.APP_SALE_PAGE -> {
                safeNavigate(
                    ProductDetailsDirections.actionToDefaultNoArgs(),
                )
            }

            LinkType.EXTERNAL_URL -> openUrlInBrowser(navLink.url)

            else -> Unit
        }
    }

    /**
     * The call button only dismisses the dialog and sends a button-click event named after its own
     * label; cancel only dismisses.
     */
    private fun showConfirmDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx, R.style.Residents_MaterialAlertDialog)
                .setMessage(getString(R.string.unavailable_error_call_seller))
                .setPositiveButton(
                    getString(R.string.common_call),
                ) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.sendButtonClick(getString(R.string.common_call))
                }
                .setNegativeButton(
                    getString(R.string.common_cancel),
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * show = false cancels the last toast instead of showing one; with show = true, the message
     * defaults to empty.
     */
    private fun showToast(show: Boolean = true, message: String = "") {
        if (show) {
            toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT)
            toast?.show()
        } else {
            toast?.cancel()
        }
    }

    /**
     * The message is used only when the dialog is first built. Later calls dismiss the existing
     * dialog and show it again with its original text. The login button casts the activity to
     * MainActivity.
     */
    private fun showWishlistDialog(message: String) {
        if (::wishlistDialog.isInitialized) {
            wishlistDialog.dismiss()
            wishlistDialog.show()
        } else {
            context?.let { ctx ->
                wishlistDialog = AlertDialog.Builder(ctx)
                    .setMessage(message)
                    .setPositiveButton(
                        getString(R.string.common_login),
                    ) { _, _ ->
                        (activity as MainActivity).openLogin()
                    }
                    .setNegativeButton(
                        getString(R.string.cancel),
                    ) { dialog, _ ->
                        dialog.dismiss()
                    }.create()
                wishlistDialog.show()
            }
        }
    }

    /**
     * A drawable id of 0 or less keeps the current icon, since valid resource ids are positive.
     */
    private fun setAddToCartButton(
        label: String,
        @DrawableRes drawable: Int,
    ) {
        binding.loadingButton.apply {
            setLabelText(label)
            if (drawable > 0) {
                ContextCompat.getDrawable(context, drawable)?.let { image ->
                    setIcon(image)
                }
            }
        }
    }

    private fun handleWishlistState(
        state: ProductDetailsEvent,
    ) {
        // Idle and Error both redraw the wishlist state from wishlistIds, so optimistic heart
        // changes are undone when a request fails.
        if (state is ProductDetailsEvent.Idle) {
            controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
        }

        if (state is ProductDetailsEvent.AddedToWishlist) {
            state.result.apply {
                // Checks go in order: an exceeded limit opens the login dialog, then any server
                // message is shown, then a generic failure covers an unsuccessful result with no
                // message; success shows nothing.
                when {
                    hasExceedLimit -> showWishlistDialog(errorMsg)
                    !errorMsg.isBlank() -> showErrorMessage(errorMsg)
                    isSuccess.not() ->
                        showErrorMessage(
                            getString(R.string.wishlist_add_item_failure_message),
                        )
                }
            }
        }

        if (state is ProductDetailsEvent.NeedsAuthentication) {
            requestAuthenticationFromWishlist(state.dealId, isAddAction = true)
        }

        if (state is ProductDetailsEvent.Error) {
            controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
            showErrorMessage(getString(R.string.wishlist_add_item_failure_message))
        }
    }

    /**
     * Mirrors handleWishlistState for removal, without the limit check and with the
     * remove-specific failure text.
     */
    private fun handleWishlistRemovalState(
        state: ProductDetailsEvent,
    ) {
        if (state is ProductDetailsEvent.Idle) {
            controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
        }

        if (state is ProductDetailsEvent.RemovedFromWishlist) {
            state.result.apply {
                when {
                    !errorMsg.isBlank() -> showErrorMessage(errorMsg)
                    isSuccess.not() ->
                        showErrorMessage(
                            getString(R.string.wishlist_remove_item_failure_message),
                        )
                }
            }
        }

        if (state is ProductDetailsEvent.NeedsAuthentication) {
            requestAuthenticationFromWishlist(state.dealId, isAddAction = false)
        }

        if (state is ProductDetailsEvent.Error) {
            controller.updateProcessedDealsForWishlist(viewModel.wishlistIds)
            showErrorMessage(getString(R.string.wishlist_remove_item_failure_message))
        }
    }

    /**
     * A Loading event on the validations stream opens the variant selector.
     */
    private fun handleVariantState(state: ProductDetailsEvent) {
        if (state is ProductDetailsEvent.Loading) {
            controller.openVariantSelector()
        }
    }

    /**
     * Clears any pending checkout type first. A product id of 0 means the deal was opened by URL,
     * and a missing URL is passed on as an empty string.
     */
    private fun loadProductDetails() {
        viewModel.clearCheckoutType()

        if (navArgs.productId != 0) {
            viewModel.loadProductDetails(
                navArgs.productId,
                navArgs.variantId,
                navArgs.productLinkType,
                navArgs.queryId,
                navArgs.sortKey,
                navArgs.position,
            )
        } else {
            viewModel.loadProductDetailsViaUrl(navArgs.productUrl.orEmpty())
        }

        // Init MoEngage Card through the callback
        initMoEngageCard()
    }

    /**
     * Sends checkout for the buy-now cart, refreshes the cart details and records the checkout
     * type; the checkout result then arrives through getCheckoutState and dispatchCheckout.
     */
    private fun startBuyNowCheckout(buyNowCartId: String) {
        viewModel.checkout(buyNowCartId)
        viewModel.getCartDetails()
        viewModel.proceedToCheckout(CheckoutType.BuyNow(), buyNowCartId)
    }

    /**
     * Sends the checkout analytics event, then navigates to order confirmation as a buy-now from
     * this screen.
     */
    private fun dispatchCheckout(checkout: Checkout) {
        viewModel.sendCheckoutEvent(
            checkout = checkout,
            checkoutType = CheckoutType.BuyNow(),
        )

        val checkoutType = CheckoutType.BuyNow()
        val direction = ProductDetailsDirections.createActionToConfirmOrder(
            checkout = checkout,
            checkoutType = checkoutType,
            origin = NavigationOrigin.ORIGIN_PDP_BUY_NOW,
            source = Screen.ProductDetails,
        )
        safeNavigate(direction)

        // toInt drops the fraction of the total, so 59.99 is reported as 59. The breadcrumb links
        // of all cart items are flattened into one list; for example, two items with 2 and 3
        // breadcrumbs give 5 links.
        viewModel.trackAppsFlyerEvent(
            InitiatedCheckoutAppsFlyerEvent(
                AppsFlyerEvent.buildParams(
                    price = checkout.totalAmount.toInt(),
                    contentID = navArgs.productId,
                    contentType = checkout.cartItems.map { it.breadcrumbs }
                        .flatten()
                        .map { it.link },
                    qty = checkout.cartItems.map { it.variantOption },
                ),
            ),
        )
    }

    // Authentication
    private fun requestAuthenticationFromBuyNow() {
        // The login runs in viewModelScope, and REQUEST_CODE_BUY_NOW makes a successful result
        // call buyNow again.
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                context = requireContext(),
                action = LoginAction.NormalLogin(),
                requestCode = REQUEST_CODE_BUY_NOW,
                result = requestResultListener,
            )
        }
    }

    /**
     * The deal id travels in extraData under EXTRA_DEAL_ID and is read back in
     * requestResultListener to retry or roll back the wishlist change.
     */
    private fun requestAuthenticationFromWishlist(dealId: Int, isAddAction: Boolean) {
        val requestCode = if (isAddAction) {
            REQUEST_CODE_ADD_TO_WISHLIST
        } else {
            REQUEST_CODE_REMOVE_TO_WISHLIST
        }
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                context = requireContext(),
                action = LoginAction.NormalLogin(),
                requestCode = requestCode,
                extraData = bundleOf(EXTRA_DEAL_ID to dealId),
                result = requestResultListener,
            )
        }
    }

    // Webview
    private fun openUrlInBrowser(url: String?) {
        // Relative URLs are made absolute against the configured base, or BASE_URL when none is
        // set; a null URL or missing context does nothing.
        url?.let {
            val newUri = it.toAbsoluteUri(basePreferencesHelper.orDefault(BASE_URL))
            context?.let { c ->
                c.openUrlInChrome(newUri.toString())
            }
        }
    }

    /**
     * Sign-in is not required unless the caller asks for it.
     */
    private fun openWebView(url: String, requiresAuth: Boolean = false) {
        context?.let { c ->
            MyDealWebViewActivity.start(c, url, requiresAuth)
        }
    }

    /** Share **/
    private fun shareUrl(url: String) {
        // The share is tracked before the system chooser opens with the URL as plain text.
        viewModel.trackShareLink(url)
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, "Share To:")
        startActivity(shareIntent)
    }

    private fun openWebPage(url: String?) {
        url?.let {
            // Any string starting with "http://" or "https://" is treated as absolute. A path like
            // "/deals/x" gets the base URL prefixed.
            val completeUrl =
                if (!it.startsWith("http://") && !it.startsWith("https://")) basePreferencesHelper.orDefault(BASE_URL) + it else it
            showWebViewDialog(
                completeUrl,
                "source=app; path=/",
            )
        }
    }
}

/**
 * Distinct request codes let requestResultListener tell apart the login flows started from this
 * screen.
 */
private const val REQUEST_CODE_BUY_NOW = 102
private const val REQUEST_CODE_ADD_TO_WISHLIST = 103
private const val REQUEST_CODE_REMOVE_TO_WISHLIST = 104
private const val REQUEST_CODE_EDR_LINKING = 108
/**
 * Bundle key for the deal id, written by requestAuthenticationFromWishlist and read in the result
 * callbacks.
 */
private const val EXTRA_DEAL_ID = "extra_deal_id"
/**
 * Any fragment that wants to report a dry-zone error here must post its result under this same
 * key.
 */
private const val REQUEST_KEY_PDP = "product_details"
/**
 * Fallback base used to complete relative URLs when basePreferencesHelper has no value.
 */
private const val BASE_URL = "https://www.store.example"
