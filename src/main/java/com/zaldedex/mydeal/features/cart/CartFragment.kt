/*
 * Runs the cart screen. When the view is created, it mounts a Compose tree with the feature
 * authority provided and subscribes to the view model's Rx streams and LiveData. It also registers
 * a "cart" fragment result listener and attaches the EDR delegate. Each resume either re-fetches
 * the cart or discards the cart id passed in. The internal methods are the entry points for cart
 * actions: each either calls the view model directly or starts a login through auth0Client with
 * request code 101, 103, 108 or none. Every login result comes back through one shared
 * ResultCallback, which branches on that code. The fields isLoggedIn, freightOption,
 * hasFreightProtection and freightProtectionAmount are refreshed from cart updates and login
 * state, and are read when the user checks out or adds to the wishlist.
 */
package com.zaldedex.mydeal.features.cart

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.safeNavigate
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import com.zaldedex.mydeal.ui.LocalFeatureToggle
import com.zaldedex.mydeal.utils.EventObserver
import com.moengage.cards.core.MoECardHelper
import app.cart.model.CartDetails
import app.cart.model.LineItem
import app.cart.ui.CartFragmentArgs
import app.cart.ui.CartFragmentBase
import app.databinding.CartFragmentBinding
import app.di.NavigationDirections
import app.product.vo.EverydayRewardVO
import app.product.vo.MoECard
import app.edr2.EdrDelegate
import app.ui.extensions.Resource
import analytics.ViewUnmasker
import featureflags.FeatureAuthority
import java.net.HttpURLConnection
import session.LoginAction
import auth.ResultCallback
import app.util2.showConfirmDialog
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import retrofit2.HttpException
import kotlinx.coroutines.launch
import kotlin.text.toBooleanStrictOrNull

class CartFragment :
    CartFragmentBase<CartFragmentBinding, CartViewModel>() {
    /**
     * Supplies the layout that the base class binds into CartFragmentBinding.
     */
    override fun getLayoutId(): Int {
        return R.layout.cart_fragment
    }

    companion object

    /**
     * Holds cartId, fromPDP and origin, which onResume, onViewCreated and the checkout navigation
     * read.
     */
    private val navArgs by navArgs<CartFragmentArgs>()

    /**
     * Activity-scoped, so this cart shares payment-method, Google Pay and deep-link state with the
     * host activity. It uses MainActivity's factory when hosted there and the activity's default
     * factory otherwise.
     */
    private val mainViewModel: MainViewModel by activityViewModels {
        (activity as? MainActivity)?.factory ?: requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Created on first access, which is the attach call in onViewCreated, so requireContext and
     * requireActivity succeed there. Because it is nullable, every use goes through a safe call
     * and is skipped if the factory returns null.
     */
    private val edrDelegate: EdrDelegateImpl? by lazy {
        edrDelegateFactory.createEdrDelegate(requireContext(), requireActivity().activityResultRegistry)
    }
    /**
     * Not assigned in this class; it must be set before the view is created, or the lazy
     * edrDelegate throws UninitializedPropertyAccessException.
     */
    lateinit var edrDelegateFactory: EdrDelegate

    /**
     * Keeps the last error or remove-items dialog so the next one can dismiss it first; the
     * isInitialized checks guard the first use.
     */
    private lateinit var cartDialog: AlertDialog
    private lateinit var freightProtectionInfoDialog: AlertDialog
    /**
     * Decides whether checkout and the wishlist act at once or go through login first. It is set
     * from loginState data and from a successful 101 login.
     */
    private var isLoggedIn: Boolean = false
    /**
     * Both this field and freightProtectionAmount are copied from the latest CartDetails and read
     * by proceedToCheckout to decide whether to ask about freight protection and what price to
     * show.
     */
    private var hasFreightProtection: Boolean = false
    private var freightProtectionAmount: Double = 0.0
    /**
     * Null means no choice has been made yet. Every cart update overwrites it with
     * flagOptInForFreightProtection, and onComplete compares a post-login option against it.
     */
    internal var freightOption: Boolean? = null

    /**
     * Line passed to addToWishList, removed from the cart once moveToWishList reports success.
     */
    private var selectedCartLine: LineItem? = null

    private var lastLineItem: LineItem? = null

    /**
     * Read when the Compose content is composed, through LocalFeatureToggle, so it must be
     * assigned before then.
     */
    lateinit var featureAuthority: FeatureAuthority

    /**
     * Runs on every resume, including a return from login or checkout. An empty or null cartId
     * re-fetches the current cart; otherwise that id is discarded. The elvis fallback is never
     * reached because the id is already known to be non-empty. Login state and the shared payment
     * methods are refreshed each time.
     */
    override fun onResume() {
        super.onResume()
        if (navArgs.cartId.isNullOrEmpty()) {
            viewModel.getCartDetails()
        } else {
            viewModel.discardCurrentCartID(navArgs.cartId ?: "")
        }

        viewModel.isUserLoggedIn()

        mainViewModel.paymentMethods.reset()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Order matters here: the Compose content is mounted first, then the MoE cards are
        // requested, then observers are subscribed before the navigation arguments, the result
        // listener and the EDR lifecycle are wired up.
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            // Disposes the composition with the view's lifecycle rather than the fragment's,
            // because the fragment instance can outlive its view on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Provide the object to the existing CompositionLocal
                CompositionLocalProvider(
                    LocalFeatureToggle provides featureAuthority,
                ) {
                    // Builds the content from this fragment and invokes the returned composable
                    // inside the provider, so it can read featureAuthority.
                    CartFragmentViewCreatedContent(this@CartFragment)()
                }
            }
        }

        // Requests MoE cards for the "Cart" category asynchronously; CartItemsObserver receives
        // them with this fragment.
        initMoECards()

        setUpViewModelObserver()

        viewModel.setLoggedInState(navArgs.fromPDP)
        // The same origin is also passed to the confirm-order destination after checkout.
        viewModel.navigationOrigin = navArgs.origin
        setupFragmentResultListener()
        // Nothing is attached when the delegate is null.
        edrDelegate?.attach(viewLifecycleOwner.lifecycle)

        viewModel.sendScreenEvent("cart", "cart")
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.root)
    }

    /**
     * The single callback for every login started here, dispatched by request code. 101 checks out
     * with a freight option, 108 follows an EDR login, 103 adds a deal to the wishlist. A null
     * code, from the MoE login, matches no branch and only clears loading.
     */
    private val freightResultListener =
        object : ResultCallback {
            override fun onSuccess(
                requestCode: Int?,
                data: Bundle?,
            ) {
                setLoading(false)
                when (requestCode) {
                    101 -> {
                        isLoggedIn = true
                        // The option crosses the login as a string. toBooleanStrictOrNull turns
                        // "true" into true and "false" into false; null or any other text such as
                        // "TRUE" gives null, so checkout proceeds with no option.
                        val freightOption = data?.getString("extra_key_freight_option")?.toBooleanStrictOrNull()
                        // This local shadows the field, so the field is left unchanged here.
                        viewModel.checkoutWithOptInOptions(freightOption)
                    }
                    108 -> {
                        viewModel.isUserLoggedIn()
                        // A missing flag reads as false, so the link is attempted unless the
                        // result explicitly says the EDR account is linked.
                        if (data?.getBoolean("extra_key_is_edr_linked", false) != true) {
                            clearEdr()
                        }
                    }

                    103 -> {
                        if (data != null) {
                            // A missing id reads as -1 and is skipped; any other value, including
                            // 0, is added.
                            val dealId = data.getInt("extra_deal_id", -1)
                            if (dealId != -1) {
                                viewModel.addToWishList(dealId)
                            }
                        }
                    }
                }
            }

            override fun onCancel(
                requestCode: Int?,
                extraData: Bundle?,
            ) {
                setLoading(false)
            }

            override fun onComplete(
                requestCode: Int?,
                data: Bundle?,
            ) {
                // For 101, freight protection is updated only when the carried option is non-null
                // and differs from the field. For example, field null and "true" carried gives
                // updateFreightProtection(true); field true and "true" carried does nothing.
                super.onComplete(requestCode, data)
                when (requestCode) {
                    101 -> {
                        val newOption = data?.getString("extra_key_freight_option")?.toBooleanStrictOrNull()
                        if (newOption != null && newOption != freightOption) {
                            viewModel.updateFreightProtection(newOption)
                        }
                    }
                }
            }

            override fun onFailure(error: Throwable) {
                setLoading(false)
            }
        }

    private fun setUpViewModelObserver() {
        // Each Rx stream is subscribed on the io scheduler, delivered on the UI scheduler and
        // added to disposables. An onError logs through Timber, and Rx then ends that
        // subscription.
        viewModel.cartDetailsObservable
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = {
                    updateCartState(it)
                },
            ).addTo(disposables)

        // The stale-item, dry-zone and block-knife streams feed their groups straight back into
        // the view model on the UI thread.
        viewModel.staleItemObservable
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = {
                    viewModel.updateStaleItemGroup(it)
                },
            ).addTo(disposables)

        viewModel.dryZoneItemObservable
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = {
                    viewModel.updateDryZoneItemGroup(it)
                },
            ).addTo(disposables)

        viewModel.blockKnifeObservable
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = {
                    viewModel.updateBlockKnifeSaleErrorGroup(blockKnifeSaleErrorGroup = it)
                },
            ).addTo(disposables)

        viewModel.showLoading
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = ::setLoading,
            ).addTo(disposables)

        viewModel.itemRemoved
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = { },
            ).addTo(disposables)

        // A null or empty message or details falls back to the generic strings. For example, a
        // message of "" shows the common error title.
        viewModel.error
            .observeOn(scheduler.ui())
            .subscribeBy(
                onNext = {
                    val title = it.standardMsg?.message?.takeIf { it.isNotEmpty() } ?: getString(R.string.common_app_dialog_error_title)
                    val content = it.standardMsg?.details?.takeIf { it.isNotEmpty() } ?: getString(R.string.common_err_try_again)
                    showCartDialog(title, content)
                },
            ).addTo(disposables)

        // Only Data changes isLoggedIn; other resource states keep the previous value.
        viewModel.loginState.observe(viewLifecycleOwner) {
            if (it is Resource.Data) {
                isLoggedIn = it.data
            }
        }

        // The EDR delegate observer below re-sends this value with a loading flag.
        viewModel.edrEligibilityStatus.observe(
            viewLifecycleOwner,
        ) {
            viewModel.updateEdrReward(it)
        }

        viewModel.checkoutResult.observe(
            viewLifecycleOwner,
            EventObserver {
                // Data carries the checkout in first and the jumpTo target in second. A non-zero
                // cart sends the checkout event and navigates to order confirmation; a zero cart
                // only re-fetches the cart.
                when (it) {
                    is Resource.Data -> {
                        val checkout = it.data.first
                        if (checkout.isZeroCart.not()) {
                            viewModel.sendCheckoutEvent(checkout, CheckoutType.AddToCart())
                            safeNavigate(
                                CartDirections.toConfirmOrder(
                                    checkout = checkout,
                                    checkoutType = CheckoutType.AddToCart(),
                                    origin = navArgs.origin,
                                    jumpTo = it.data.second,
                                    source = Screen.Cart,
                                ),
                            )
                        } else {
                            viewModel.getCartDetails()
                        }
                    }
                    else -> {}
                }

                // A 401 HttpException starts the 101 login with the current freightOption, so a
                // successful login checks out again. Any other error shows its localized message
                // or the generic retry text.
                when (it) {
                    is Resource.Error -> {
                        val error = it.error
                        if (error is HttpException && error.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                            navigateToLogin()
                        } else {
                            showCartDialog(
                                content = error.localizedMessage ?: getString(R.string.common_err_try_again),
                            )
                        }
                    }
                    else -> {}
                }
            },
        )

        // Both an Error resource and a stream error show the same toast, but a stream error also
        // ends the subscription. Any other resource removes the remembered line; nothing happens
        // if none is set.
        viewModel.moveToWishList
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = {
                    Timber.d(it)
                    showToast(getString(R.string.failed_to_move_to_wishlist))
                },
                onNext = { data ->
                    when (data) {
                        is Resource.Error -> {
                            showToast(getString(R.string.failed_to_move_to_wishlist))
                        }
                        else -> {
                            selectedCartLine?.let { viewModel.removeItem(it) }
                        }
                    }
                },
            ).addTo(disposables)

        // Republishes the current eligibility with isLoading true while the delegate state is
        // Resource.Empty, and false otherwise. If no eligibility value exists yet, nothing is
        // sent.
        edrDelegate?.state?.observe(
            viewLifecycleOwner,
        ) { resource ->
            viewModel.edrEligibilityStatus.value?.copy(isLoading = resource is Resource.Empty)
                ?.let {
                    viewModel.updateEdrReward(it)
                }
        }
    }

    /**
     * Runs the login on viewModelScope and carries freightOption as a string so the 101 branch can
     * recover it.
     */
    private fun navigateToLogin() {
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                requireContext(),
                LoginAction.NormalLogin(),
                101,
                bundleOf("extra_key_freight_option" to freightOption?.toString()),
                freightResultListener,
            )
        }
    }

    private fun setupFragmentResultListener() {
        // Fills both addresses from the "cart" result. API 33 and above use the typed
        // getParcelable; older versions use the deprecated get with a safe cast. A missing or
        // mistyped entry yields null.
        setFragmentResultListener("cart") { _, bundle ->
            viewModel.shippingAddress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("extra_shipping_address_that_triggered_dryzone", Address::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.get("extra_shipping_address_that_triggered_dryzone") as? Address
                }
            // The key that mentions block knife sale fills billingAddress.
            viewModel.billingAddress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("extra_shipping_address_that_triggered_block_knife_sale", Address::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.get("extra_shipping_address_that_triggered_block_knife_sale") as? Address
                }
        }
    }

    internal fun openWebLink(link: NavLink) {
        // Does nothing when the fragment is detached or the link has no url.
        context?.let { link.url?.let { url -> MyDealWebViewActivity.start(it, url) } }
    }

    internal fun applyFreightOptionTrue() {
        // Like selectFreightOptionWithoutLoading, this choice lasts only until the next cart
        // update overwrites freightOption.
        freightOption = true
        viewModel.updateFreightProtection(true)
    }

    internal fun selectFreightOptionWithoutLoading() {
        freightOption = false
        viewModel.updateFreightProtection(false)
    }

    private fun requestAuthenticationFromWishlist(dealId: Int) {
        // Uses code 103 with the deal id; on success the callback adds that deal to the wishlist.
        // The line set by addToWishList stays remembered for removal.
        viewModel.viewModelScope.launch {
            viewModel.auth0Client.login(
                requireContext(),
                LoginAction.NormalLogin(),
                103,
                bundleOf("extra_deal_id" to dealId),
                freightResultListener,
            )
        }
    }

    private fun updateCartState(cart: CartDetails) {
        // Freight fields are copied before the seller groups are processed. A null googlePayReady
        // value counts as false.
        freightOption = cart.flagOptInForFreightProtection
        hasFreightProtection = cart.flagEligibleForFreightProtection
        freightProtectionAmount = cart.freightProtectionAmount
        viewModel.processSellerGroups(cart.sellerGroups)
        viewModel.googlePayEnabled = mainViewModel.googlePayReady.value ?: false
    }

    private fun setLoading(show: Boolean) {
        // Loading is held by the view model; the showLoading stream and the login callback both
        // route through here.
        viewModel.updateLoading(show)
    }

    private fun showCartDialog(
        title: String = getString(R.string.common_app_dialog_error_title),
        content: String,
    ) {
        // Dismisses any earlier dialog so only one stays open. If the fragment is detached, no
        // dialog is shown and the old reference is kept.
        if (this::cartDialog.isInitialized) {
            cartDialog.dismiss()
        }

        context?.let {
            cartDialog =
                showConfirmDialog(
                    context = it,
                    isCancellable = true,
                    title = title,
                    message = content,
                    primaryBtnText = getString(R.string.common_app_label_ok),
                )
        }
    }

    internal fun showEdrDialog(edr: EverydayRewardVO) {
        // The title takes the total points and the body takes the base and bonus points.
        val title = getString(R.string.edr_tooltip_title, edr.points.toString())
        val content = getString(R.string.edr_dialog_desc, edr.edrBasePoints, edr.edrBonusPoints)
        showCartDialog(title, content)
    }

    internal fun showEdrTooltip() {
        val content = getString(R.string.edr_tooltip_content_txt)
        // An explicit empty title replaces the default error title.
        showCartDialog("", content)
    }

    internal fun clearEdr() {
        viewModel.sendCartOpenEvent()
        edrDelegate?.linkEdr()
    }

    private fun showFreightProtectionDialog(
        context: Context?,
        freightProtectionAmount: Double,
    ) {
        // Skips the dialog when detached. Both buttons pass a non-null option, so
        // proceedToCheckout checks out or logs in instead of showing this dialog again. The amount
        // is formatted into the primary button.
        context ?: return
        showConfirmDialog(
            context = requireContext(),
            isCancellable = true,
            title = context.getString(R.string.cart_freight_protection_dialog_title),
            message = context.getString(R.string.cart_freight_protection_dialog_message),
            primaryBtnText = context.getString(R.string.cart_freight_protection_dialog_btn_primary, freightProtectionAmount),
            secondaryBtnText = context.getString(R.string.cart_freight_protection_dialog_btn_secondary),
            primaryAction = {
                proceedToCheckout(true)
            },
            secondaryAction = {
                proceedToCheckout(false)
            },
        )
    }

    internal fun showFreightProtectionInfoDialog() {
        if (this::freightProtectionInfoDialog.isInitialized) {
            freightProtectionInfoDialog.dismiss()
        }

        context?.let {
            freightProtectionInfoDialog =
                showConfirmDialog(
                    context = it,
                    isCancellable = true,
                    title = getString(R.string.cart_freight_protection_info_dialog_title),
                    message = getString(R.string.cart_freight_protection_dialog_message),
                    primaryBtnText = getString(R.string.cart_freight_protection_info_dialog_btn_primary),
                    secondaryBtnText = getString(R.string.cart_freight_protection_info_dialog_btn_secondary),
                    primaryAction = FreightProtectionInfoClickListener(it, this),
                )
        }
    }

    internal fun showRemoveItemsDialog(
        content: String,
        listSize: Int,
    ) {
        if (this::cartDialog.isInitialized) {
            cartDialog.dismiss()
        }

        context?.let {
            cartDialog =
                showConfirmDialog(
                    context = it,
                    isCancellable = true,
                    title = getString(R.string.freight_calculation_failed_title),
                    message = content + it.resources.getQuantityString(R.plurals.cart_removing_items_description, listSize),
                    primaryBtnText = getString(R.string.freight_calculation_failed_cta_retry),
                    secondaryBtnText = it.resources.getQuantityString(R.plurals.cart_removing_items_clear_cart_negative, listSize),
                    primaryAction = { _ -> viewModel.getCartDetails() },
                    secondaryAction = { _ -> viewModel.removeItems() },
                )
        }
    }

    internal fun navigateToItemDetails(itemLink: NavLink) {
        safeNavigate(CartDirections.toProductDetails(productId = itemLink.id))
    }

    internal fun addToWishList(cartLineID: LineItem) {
        selectedCartLine = cartLineID
        // A line with no item link uses deal id 0.
        val dealId = cartLineID.itemLink?.id ?: 0

        if (isLoggedIn) {
            viewModel.sendCartLineEvent(cartLineID.cartLineID.toString())
            viewModel.addToWishList(dealId)
        } else {
            requestAuthenticationFromWishlist(dealId)
        }
    }

    /**
     * The dialog gets stock, maxQty and available stock. The add-to-cart quantity event fires only
     * when the chosen quantity exceeds maxQty; for example, maxQty 5 and a pick of 6 sends it.
     */
    internal fun onQtyUpdate(cartLine: LineItem, maxQty: Int, stock: Int, showConfirmationDialog: Boolean) {
        QtyOptionDialog
            .create(
                Triple(stock, maxQty, cartLine.availableStock),
                onQuantitySelected = { qty ->
                    viewModel.updateQty(cartLine, qty, showConfirmationDialog)
                    if (qty > maxQty) viewModel.sendAddToCartQtyEvent(cartLine)
                },
            ).show(
                parentFragmentManager,
                "QTY_OPTION_DIALOG",
            )
    }

    /**
     * Records the line, sends the product view, logs its breadcrumb links as the content type and
     * then removes the item from the cart, in that order.
     */
    internal fun trackCartLineItem(lineItem: LineItem) {
        lastLineItem = lineItem
        viewModel.sendProductViewEvent(lineItem)
        logCartContent(lineItem.cartLineID, lineItem.breadcrumbs.map { it.link })
        viewModel.removeItem(lineItem)
    }

    private fun initMoECards() {
        context?.let {
            MoECardHelper.getCardsForCategoryAsync(it, "Cart", CartItemsObserver(it, this))
        }
    }

    internal fun onLogin() {
        // Starts the EDR login only when logged out. The 108 result refreshes login state and
        // links EDR unless the result reports it is already linked.
        if (!isLoggedIn) {
            viewModel.viewModelScope.launch {
                viewModel
                    .auth0Client
                    .login(
                        requireContext(),
                        LoginAction.EDRLogin(),
                        108,
                        result = freightResultListener,
                    )
            }
        }
    }

    /**
     * Home goes to the home graph; a login destination logs in with no request code; a URL is
     * handed to the shared deep-link parser; any other destination is ignored.
     */
    internal fun handleMoEDeepLink(moEDeepLink: MoECard.Destination) {
        if (moEDeepLink is MoECard.Destination.Home) {
            safeNavigate(NavigationDirections.toHome())
        } else if (moEDeepLink is MoECard.Destination.LoginDestination) {
            context?.let {
                viewModel.viewModelScope.launch {
                    viewModel.auth0Client.login(
                        it,
                        LoginAction.NormalLogin(),
                        null,
                        result = freightResultListener,
                    )
                }
            }
        } else if (moEDeepLink is MoECard.Destination.Url) {
            mainViewModel.parseDeepLinkValue(moEDeepLink.deeplinkUrl)
        }
    }

    internal fun navigateToCartIfNeeded() {
        // popBackStack reports whether anything was popped; only when nothing was popped does the
        // cart tab get selected instead.
        val simulateOnBackPressed = findNavController().popBackStack()
        if (simulateOnBackPressed) return

        // Navigate to Cart Page
        selectCartTab()
    }

    /**
     * A null option on a cart eligible for freight protection opens the choice dialog, which calls
     * back here with true or false. An ineligible cart proceeds with null. Logged-out users log in
     * with code 101, and the callback then checks out with the carried option.
     */
    internal fun proceedToCheckout(option: Boolean?) {
        // only show option dialog
        if (hasFreightProtection && option == null) {
            showFreightProtectionDialog(getContext(), freightProtectionAmount)
            return
        }

        if (isLoggedIn) {
            viewModel.checkoutWithOptInOptions(option)
        } else {
            viewModel.viewModelScope.launch {
                val authAction = LoginAction.NormalLogin()
                viewModel.auth0Client.login(
                    requireContext(),
                    authAction,
                    101,
                    bundleOf("extra_key_freight_option" to option?.toString()),
                    freightResultListener,
                )
            }
        }
    }

    /**
     * Requires MainActivity as the host; the cast throws for any other activity.
     */
    internal fun selectCartTab() {
        (activity as MainActivity).binding.bottomNav.selectedItemId = R.id.nav_cart
    }

    private fun logCartContent(
        contentID: Long,
        contentType: List<String>,
    ) {
        viewModel.trackContentView(contentID, contentType)
    }
}
