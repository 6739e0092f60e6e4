/*
 * Turns checkout state into the Epoxy row list for the order confirmation screen. Each public
 * setter stores its input in a private field and calls requestModelBuild. buildModels then reads
 * those fields and emits rows from top to bottom: error banners, shipping address, payment method,
 * billing address, discount options (credit, Everyday Rewards, coupon), order summary and a reward
 * row. Taps on rows are forwarded to Callback, often with the NavLink of the tapped entry.
 * scrollToCouponCodeSection reads the models the adapter already holds, so it finds the coupon row
 * only after a build that had coupon state.
 */
package com.zaldedex.mydeal.features.confirm_order.controller

import checkoutitems.PaymentLogo
import checkoutitems.errorBannerItem
import checkoutitems.paymentLogoGroupItem
import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.CartLineItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.edr.EdrDiscount
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.item.everydayRewardItem
import com.zaldedex.mydeal.features.confirm_order.item.CouponCodeAppliedItem
import com.zaldedex.mydeal.features.confirm_order.item.DiscountCodeFieldItem
import com.zaldedex.mydeal.features.confirm_order.item.billingAddressItem
import com.zaldedex.mydeal.features.confirm_order.item.couponCodeAppliedItem
import com.zaldedex.mydeal.features.confirm_order.item.discountCodeFieldItem
import com.zaldedex.mydeal.features.confirm_order.state.CouponSectionState
import com.zaldedex.mydeal.features.confirm_order.state.EdrSectionState
import commonitems.spacingItem
import java.math.BigDecimal
import orderitems.AddCouponItem
import orderitems.CreditItem
import orderitems.addCouponItem
import orderitems.addPaymentMethodItem
import orderitems.amountItem
import orderitems.creditCardItem
import orderitems.creditItem
import orderitems.dividerItem
import orderitems.edrAppliedItem
import orderitems.edrCollapsedItem
import orderitems.edrErrorItem
import orderitems.edrExpandedItem
import orderitems.existingCreditCardItem
import orderitems.itemTotalItem
import orderitems.orderItem
import orderitems.paddedDividerItem
import orderitems.paymentTypeOtherItem
import orderitems.sectionItem
import orderitems.shippingAddressItem
import orderstate.CouponUiState
import orderstate.EdrUiState
import orderstate.ErrorsUiState
import app.product.vo.EverydayRewardVO

/**
 * Inputs arrive through separate setters in any order, and buildModels always reads the latest
 * stored value of each. Because every setter requests a rebuild, pushing several values in a row
 * can schedule several build requests, which Epoxy may merge into one build.
 */
class ConfirmOrderController(
    private val callback: Callback
) : EpoxyController() {

    /**
     * Receives every user action from the built rows. The controller only forwards these actions
     * and never changes its own state in response, so the screen changes only when the host pushes
     * new state through a setter.
     */
    interface Callback {
        fun onChangeShippingAddressClicked(defaultScreen: Screen? = null)
        fun onDryzoneItemClicked(navLink: NavLink?)
        fun onCouponNavLinkClicked(navLink: NavLink)
        fun onBillingAddressClicked()
        fun onKnifeSaleErrorClicked(navLink: NavLink?)
        fun onEdrAppliedClicked()
        fun onEdrLearnMoreClicked()
        fun onEdrInfoClicked()
        fun onCreditAppliedChanged(isApplied: Boolean)
        fun onScrollToPosition(position: Int)
        fun onDuplicateItemClicked(navLink: NavLink?)
        fun onEdrRewardClicked()
        fun onCouponCodeSubmitted(couponCode: String)
        fun onKnifeSaleClicked()
        fun onCouponCodeCancelled()
        fun onPostcodeMismatchClicked()
        fun onDuplicateItemsClicked()
        fun onDryzoneItemsClicked()
        fun onEdrSectionToggled()
        fun onPaymentMethodClicked()
        fun onCouponCodeApplied(couponCode: String)
        fun onAddCouponClicked()
        fun onEdrDetailsClicked()
    }

    /**
     * While null, handleShippingAddress adds nothing, not even the section header.
     */
    private var shippingAddress: Address? = null
    /**
     * Reassigning the method rebuilds at once. PaymentMethod.None hides the billing address and,
     * when payment is required, shows the add-payment row.
     */
    var paymentMethod: PaymentMethod = PaymentMethod.None
        set(method) {
            field = method
            requestModelBuild()
        }
    /**
     * Rendered only inside handleCheckoutSummary's checkout block, so items set before any
     * checkout stay hidden until setCheckoutDetails runs.
     */
    private var cartItems: List<CartLineItem> = listOf()
    /**
     * While null, the credit, rewards, coupon and cart-line rows and the billing address are all
     * skipped. The payment header, order summary header and total row still appear.
     */
    private var checkout: Checkout? = null
    /**
     * Filled by setCreditVars from the checkout's double through its string form. For example,
     * 12.5 becomes BigDecimal 12.5, not the long binary expansion of the double.
     */
    private var creditAppliedAmount: BigDecimal = BigDecimal.ZERO
    private var isCreditApplied: Boolean = false
    /**
     * Shown exactly as given. It stays an empty string until setTotal is called.
     */
    private var total: String = ""
    private var billingAddress: Address? = null
    private var edrDiscount: EdrDiscount? = null
    /**
     * The logos appear only in the else branch of handlePaymentMethod, that is, when no listed
     * payment type is chosen.
     */
    private var availablePaymentMethods: List<PaymentLogo> = emptyList()
    /**
     * While null, neither the coupon entry row nor the coupon discount amount is built.
     */
    private var couponUiState: CouponUiState? = null
    /**
     * A null value is not treated like COLLAPSED or GONE by the spacing checks in
     * handleDiscountOptionsSection, so their spacers and dividers still appear.
     */
    private var edrUiState: EdrUiState? = null
    /**
     * While null, all four error banners are skipped.
     */
    private var errorsUiState: ErrorsUiState? = null
    private var everydayRewardVO: EverydayRewardVO? = null

    /**
     * The call order sets the top-to-bottom order on screen. The discount section reads the
     * stored state, so reordering these calls does not change what it sees.
     */
    override fun buildModels() {

        // A fixed top spacer, emitted on every build ahead of the banners.
        spacingItem {
            id("SPACING_ITEM")
        }

        handleErrorBanners()
        handleShippingAddress()
        handlePaymentMethod()
        handleBillingAddress()
        handleDiscountOptionsSection()
        handleCheckoutSummary()
        handleEverydayRewardItem()
    }

    /**
     * Needs both a chosen method and a loaded checkout that requires payment. With a null checkout
     * the safe call gives null, and null == false is false, so the row is hidden.
     */
    private fun handleBillingAddress() {
        if (paymentMethod !is PaymentMethod.None && checkout?.isPaymentNotRequired == false) {
            billingAddressItem {
                id("BILLING ADDRESS")
                billingAddress(this@ConfirmOrderController.billingAddress)
                clickListener { _, _, _, _ -> callback.onBillingAddressClicked() }
            }
        }
    }

    private fun handleCartItems() {
        // Ids come from list position (ORDER_ITEM_0, ORDER_ITEM_1, …), so Epoxy matches rows by
        // index rather than by product. BigDecimal.valueOf goes through Double.toString, so a
        // subTotal of 19.99 stays 19.99.
        cartItems.forEachIndexed { index, cartItem ->
            orderItem {
                id("ORDER_ITEM_$index")
                price(BigDecimal.valueOf(cartItem.subTotal))
                mainDeal(cartItem.mainDeal)
                variantOption(cartItem.variantOption)
                qty(cartItem.qty)
            }
        }
    }

    private fun handleCheckoutSummary() {

        // The header row is always built and has an empty click listener, so tapping it does
        // nothing.
        sectionItem {
            id("ORDER_SUMMARY_SECTION_ITEM")
            titleRes(R.string.checkout_order_summary_label)
            showDivider(false)
            clickListener { _, _, _, _ -> }
        }

        checkout?.let {
            handleCartItems()

            dividerItem {
                id("DIVIDER_ITEM_ORDER")
            }

            // A subtotal of exactly 0.0 hides the row. itemCount is the number of line items, not
            // the sum of quantities: two lines with qty 3 each give 2.
            if (it.subtotal != 0.0) {
                amountItem {
                    id("SUBTOTAL_ITEM")
                    title("Subtotal")
                    amount(BigDecimal(it.subtotal))
                    itemCount(cartItems.size)
                }
            }

            // Shipping is always listed once a checkout exists, even when the fee is zero.
            amountItem {
                id("FREIGHT_ITEM")
                title("Shipping")
                amount(BigDecimal(it.shippingFee))
            }

            // Needs both the flag and a positive fee, so protection bought at no charge shows no
            // row.
            if (it.hasFreightProtection && it.freightProtectionFee > 0.0) {
                amountItem {
                    id("FREIGHT|_PROTECTION_ITEM")
                    title("Freight Protection")
                    amount(BigDecimal(it.freightProtectionFee))
                }
            }

            // Credit discount
            if (creditAppliedAmount.toDouble() > 0 && isCreditApplied) {
                amountItem {
                    id("APPLIED_CREDIT_ITEM")
                    title("ShopPoint Credit")
                    showAsDeduction(true)
                    amount(creditAppliedAmount)
                }
            }

            // EDR discount
            edrDiscount?.let { edr ->
                if (edr.amount > 0.0) {
                    amountItem {
                        id("EDR_DISCOUNT_AMOUNT_ITEM")
                        title("Everyday Rewards dollars")
                        showAsDeduction(true)
                        amount(BigDecimal(edr.amount.toString()))
                    }
                }
            }

            // Coupon discount
            couponUiState?.couponInfo?.let { couponInfo ->
                couponInfo.discountAmount?.let { discount ->
                    if (discount.toDouble() > 0) {
                        amountItem {
                            id("DISCOUNT_AMOUNT_ITEM")
                            title("Coupon Discount")
                            showAsDeduction(true)
                            amount(discount)
                        }
                    }
                }
            }

        }

        itemTotalItem {
            id("ITEM_TOTAL")
            total(this@ConfirmOrderController.total)
        }
    }

    private fun handleCouponCodeItem() {
        // Exactly one of three rows is chosen from sectionState. Any other state renders no coupon
        // row at all. scrollToCouponCodeSection searches for these same three model types.
        couponUiState?.let { state ->
            when (state.sectionState) {
                CouponSectionState.APPLIED -> {
                    couponCodeAppliedItem {
                        id("COUPON_CODE_APPLIED_ITEM")
                        couponCode(state.couponCode)
                        message(state.message)
                        couponInfo(state.couponInfo)
                        // Removing the applied code reports through onCouponCodeApplied and passes
                        // the code shown in the row.
                        onRemoveCouponCode { couponCode -> callback.onCouponCodeApplied(couponCode) }
                        onClickLinkListener { navLink -> callback.onCouponNavLinkClicked(navLink) }
                    }
                }
                CouponSectionState.EXPANDED -> {
                    discountCodeFieldItem {
                        id("DISCOUNT_CODE_FIELD_ITEM")
                        discountCode(state.couponCode)
                        message(state.message)
                        onClickLinkListener { navLink -> callback.onCouponNavLinkClicked(navLink) }
                        onSubmitListener { code -> callback.onCouponCodeSubmitted(code) }
                        // Clearing the field is reported as a cancel without the typed text.
                        onClearListener { callback.onCouponCodeCancelled() }
                    }
                }
                CouponSectionState.COLLAPSED -> {
                    addCouponItem {
                        id("ADD_COUPON_ITEM")
                        clickListener { _, _, _, _ -> callback.onAddCouponClicked() }
                    }
                }
                else -> {}
            }
        }
    }

    private fun handleDiscountOptionsSection() {

        // Spacing rules, traced by example. With credit 20 and rewards EXPANDED the rows are: top
        // spacer, credit, spacer 8, divider, spacer 16, rewards, spacer 16, divider, spacer 16,
        // coupon. With credit 0 and rewards COLLAPSED the rows are: top spacer, collapsed rewards,
        // coupon, with no divider between them.
        checkout?.let {
            // Spacing item
            spacingItem {
                id("DISCOUNT_OPTIONS_SECTION_TOP_SPACING_ITEM")
                height(16f)
            }

            // Credit discount
            if (it.availableCredit > 0) {
                creditItem {
                    id("CREDIT_ITEM")
                    amount(BigDecimal.valueOf(it.availableCredit))
                    checked(isCreditApplied)
                    onCheckedChanged { _, _, _, checked, _ ->
                        if (checked != isCreditApplied) {
                            callback.onCreditAppliedChanged(checked)
                        }
                    }
                }

                // Spacing and padded divider items
                if (edrUiState?.sectionState != EdrSectionState.COLLAPSED
                    && edrUiState?.sectionState != EdrSectionState.GONE) {
                    spacingItem {
                        id("CREDIT_BOTTOM_SPACING_ITEM")
                        height(8f)
                    }
                    paddedDividerItem {
                        id("CREDIT_PADDED_DIVIDER_ITEM")
                    }

                    // EDR (Everyday Rewards) discount
                    spacingItem {
                        id("EVERYDAY_REWARDS_SECTION_TOP_SPACING_ITEM")
                        height(16f)
                    }
                }
            }
            handleEverydayRewardsSectionItem()

            // The current checkout is checked for a credit item
            if (edrUiState?.sectionState != EdrSectionState.COLLAPSED
                && edrUiState?.sectionState != EdrSectionState.GONE
                || it.availableCredit > 0
            ) {
                spacingItem {
                    id("EVERYDAY_REWARDS_SECTION_BOTTOM_SPACING_ITEM")
                    height(16f)
                }
                paddedDividerItem {
                    id("EDR_COUPON_PADDED_DIVIDER_ITEM")
                }

                // Coupon discount
                spacingItem {
                    id("COUPON_CODE_SECTION_TOP_SPACING_ITEM")
                    height(16f)
                }
            }
            handleCouponCodeItem()
        }
    }

    private fun handleEverydayRewardItem() {
        // The reward row and its two dividers appear only for a set VO whose isVisible is true,
        // and they always come after the order total.
        everydayRewardVO?.let { item ->
            if (item.isVisible) {
                dividerItem {
                    id("EVERYDAY_REWARD_ITEM_DIVIDER_TOP_CONFIRM_ORDER")
                }
                everydayRewardItem {
                    id("EVERYDAY_REWARD_ITEM_CONFIRM_ORDER")
                    reward(item)
                    onInfoClicked {
                    }
                    onRewardClicked {
                        callback.onEdrRewardClicked()
                    }
                }
                dividerItem {
                    id("EVERYDAY_REWARD_ITEM_DIVIDER_BOTTOM_CONFIRM_ORDER")
                }
            }
        }
    }

    private fun handleEverydayRewardsSectionItem() {
        // At most one branch matches per build, because each compares the same sectionState. GONE
        // and any other unlisted state render nothing here, while the surrounding spacers still
        // follow the checks in handleDiscountOptionsSection.
        edrUiState?.let {

            if (it.sectionState == EdrSectionState.EXPANDED) {
                edrExpandedItem {
                    id("EVERYDAY_REWARDS_SECTION_EXPANDED_ITEM")
                    state(it)
                    onToggle { callback.onEdrSectionToggled() }
                    onDetailsClicked { callback.onEdrDetailsClicked() }
                    onLearnMoreClicked { callback.onEdrLearnMoreClicked() }
                    onInfoClicked { callback.onEdrInfoClicked() }
                }
            }

            if (it.sectionState == EdrSectionState.COLLAPSED) {
                edrCollapsedItem {
                    id("EVERYDAY_REWARDS_SECTION_COLLAPSED_ITEM")
                    onToggle { callback.onEdrSectionToggled() }
                }
            }

            if (it.sectionState == EdrSectionState.APPLIED) {
                edrAppliedItem {
                    id("EVERYDAY_REWARDS_SECTION_APPLIED_ITEM")
                    state(it)
                    onEdrAppliedClicked { callback.onEdrAppliedClicked() }
                }
            }

            if (it.sectionState == EdrSectionState.INELIGIBLE) {
                edrErrorItem {
                    id("EVERYDAY_REWARDS_SECTION_ERROR_ITEM")
                    onInfoClicked { callback.onEdrInfoClicked() }
                }
            }
        }
    }

    private fun handlePaymentMethod() {

        // The header is always built and always opens the payment picker. Its divider follows the
        // same rule as handleBillingAddress.
        sectionItem {
            id("PAYMENT_METHOD_SECTION_ITEM")
            titleRes(R.string.checkout_payment_method_title)
            showDivider(paymentMethod != PaymentMethod.None && checkout?.isPaymentNotRequired == false)
            clickListener { _, _, _, _ ->
                callback.onPaymentMethodClicked()
            }
        }

        // With a null checkout or one that needs no payment, only the header is shown and the
        // chosen method is not rendered.
        if (checkout?.isPaymentNotRequired == false) {
            // The when binds the property to a local val so each branch gets a smart-cast value
            // for creditCard(payment).
            when (val payment = paymentMethod) {
                is PaymentMethod.ExistingCreditCard -> {
                    existingCreditCardItem {
                        id("existing_credit_card")
                        creditCard(payment)
                    }
                }
                is PaymentMethod.CreditCard -> {
                    creditCardItem {
                        id("credit_card")
                        creditCard(payment)
                    }
                }
                is PaymentMethod.Paypal,
                is PaymentMethod.ExistingPaypal,
                is PaymentMethod.ZipPay,
                is PaymentMethod.AfterPay,
                is PaymentMethod.PaypalPi4,
                is PaymentMethod.GooglePay -> {
                    paymentTypeOtherItem {
                        id("PAYMENT_TYPE_OTHER")
                        paymentMethod(paymentMethod)
                    }
                }
                else -> {
                    addPaymentMethodItem {
                        id("ADD_PAYMENT_METHOD_ITEM")
                        titleRes(R.string.checkout_payment_method_add_label)
                        clickListener { _, _, _, _ -> callback.onPaymentMethodClicked() }
                    }

                    if (availablePaymentMethods.isNotEmpty()) {
                        paymentLogoGroupItem {
                            id("PAYMENT_METHOD_LOGO_GROUP")
                            logos(availablePaymentMethods)
                            logoHeight(R.dimen.image_24)
                            logoWidth(R.dimen.image_36)
                            backgroundColor(android.R.color.white)
                            clickListener { _, _, _, _ ->
                                callback.onPaymentMethodClicked()
                            }
                        }
                    }
                    spacingItem {
                        id("SPACING_ITEM_PAYMENT_LOGO_GROUP")
                        height(8f)
                    }
                }
            }
        }
    }

    private fun handleShippingAddress() {
        // The header divider follows isComplete. An empty address reuses the add-payment model
        // with the shipping label and a 58-high spacer. A non-empty address shows the address row
        // without a click listener, so changes go through the header.
        shippingAddress?.let { address ->
            sectionItem {
                id("SHIPPING_ADDRESS_SECTION_ITEM")
                titleRes(R.string.checkout_shipping_address_title)
                showDivider(address.isComplete)
                clickListener { _, _, _, _ ->
                    callback.onChangeShippingAddressClicked()
                }
            }

            if (address.isEmpty) {
                addPaymentMethodItem {
                    id("ADD_SHIPPING_ADDRESS_ITEM")
                    titleRes(R.string.checkout_shipping_address_add_label)
                    clickListener { _, _, _, _ ->
                        callback.onChangeShippingAddressClicked()
                    }
                }
                spacingItem {
                    id("SHIPPING_ADDRESS_SPACING_ITEM")
                    height(58f)
                }
            } else {
                shippingAddressItem {
                    id("SHIPPING_ADDRESS_ITEM")
                    address(address)
                }
            }
        }
    }

    private fun setCreditVars(checkout: Checkout) {
        // Converting through toString gives the decimal text of the double, so an appliedCredit of
        // 7.3 becomes exactly 7.3.
        creditAppliedAmount = checkout.appliedCredit.toString().toBigDecimal()
        isCreditApplied = checkout.isCreditApplied
    }

    /**
     * Rewards and credit values are copied from the checkout only here, so they change only when a
     * new checkout is pushed.
     */
    private fun setDiscountsVars(checkout: Checkout) {
        edrDiscount = checkout.edrDiscount
        setCreditVars(checkout)
    }

    private fun showDryzoneItemsBanner() {
        // The non-empty check means first() always finds an element for the primary action. Each
        // item becomes a titled link that opens its own NavLink.
        errorsUiState?.dryzoneItems?.let {
            if (it.items.isNotEmpty()) {
                errorBannerItem {
                    id("DRY_ZONE_ITEMS_BANNER_MESSAGE")
                    message(it.message)
                    onPrimaryClicked { callback.onDryzoneItemClicked(it.items.first().navLink) }
                    onSecondaryClicked { callback.onDryzoneItemsClicked() }
                    links(it.items.map { item -> Pair(item.title, item.navLink) })
                    onLinkClicked { navLink -> callback.onDryzoneItemClicked(navLink) }
                }
            }
        }
    }

    private fun showDuplicateItemsBanner() {
        errorsUiState?.duplicateItems?.let {
            // Shown according to hasDuplicates, not by checking whether the list is empty. The
            // primary action opens the first listed item's link.
            if (it.hasDuplicates) {
                errorBannerItem {
                    id("DUPLICATE_ITEMS_BANNER_MESSAGE")
                    message(it.message)
                    onPrimaryClicked { callback.onDuplicateItemClicked(it.items.first().navLink) }
                    onSecondaryClicked { callback.onDuplicateItemsClicked() }
                    links(it.items.map { item -> Pair(item.title, item.navLink) })
                    onLinkClicked { navLink -> callback.onDuplicateItemClicked(navLink) }
                }
            }
        }
    }

    private fun showKnifeSaleErrorBanner() {
        // Same layout as the dry-zone banner, keyed to knife-sale items, with its own callbacks.
        errorsUiState?.knifeSaleItems?.let {
            if (it.items.isNotEmpty()) {
                errorBannerItem {
                    id("BLOCK_KNIFE_SALE_ERROR_BANNER_MESSAGE")
                    message(it.message)
                    onPrimaryClicked {
                        callback.onKnifeSaleErrorClicked(
                            it.items.first().navLink
                        )
                    }
                    onSecondaryClicked { callback.onKnifeSaleClicked() }
                    links(it.items.map { item -> Pair(item.title, item.navLink) })
                    onLinkClicked { navLink -> callback.onKnifeSaleErrorClicked(navLink) }
                }
            }
        }
    }

    private fun showPostcodeMismatchBanner() {
        // This banner has only a secondary action and no item links.
        errorsUiState?.postcodeMismatchInfo?.let {
            if (it.isMismatched) {
                errorBannerItem {
                    id("POST_CODE_MISMATCH_BANNER_MESSAGE")
                    message(it.message)
                    onSecondaryClicked { callback.onPostcodeMismatchClicked() }
                }
            }
        }
    }

    /**
     * The call order sets the banner order on screen: dry zone, knife sale, postcode, then
     * duplicates.
     */
    private fun handleErrorBanners() {
        showDryzoneItemsBanner()
        showKnifeSaleErrorBanner()
        showPostcodeMismatchBanner()
        showDuplicateItemsBanner()
    }

    fun setCartItems(items: List<CartLineItem>) {
        cartItems = items
        requestModelBuild()
    }

    fun scrollToCouponCodeSection() {
        // Positions are adapter indexes over the models already built, so they include the top
        // spacer and any banners.
        val position = adapter.copyOfModels.indexOfFirst {
            (it is CouponCodeAppliedItem)
                    || (it is DiscountCodeFieldItem)
                    || (it is AddCouponItem)
        }
        // When no coupon row exists yet, indexOfFirst returns -1 and no scroll is requested.
        if (position != -1) {
            callback.onScrollToPosition(position)
        }
    }

    fun setBillingAddress(address: Address) {
        billingAddress = address
        requestModelBuild()
    }

    fun setCheckoutDetails(
        checkout: Checkout,
        availablePaymentMethods: List<PaymentLogo>
    ) {
        // The checkout is stored before the derived credit and rewards fields are filled. All of
        // them land before the rebuild is requested, so buildModels sees one consistent checkout.
        this.checkout = checkout
        setDiscountsVars(checkout)
        setCreditVars(checkout)
        this.availablePaymentMethods = availablePaymentMethods
        requestModelBuild()
    }

    fun setCouponUiState(state: CouponUiState) {
        couponUiState = state
        requestModelBuild()
    }

    fun setEdrUiState(state: EdrUiState) {
        edrUiState = state
        requestModelBuild()
    }

    fun setErrorsUiState(state: ErrorsUiState) {
        errorsUiState = state
        requestModelBuild()
    }

    fun setShippingAddress(address: Address) {
        shippingAddress = address
        requestModelBuild()
    }

    fun setTotal(total: String) {
        this.total = total
        requestModelBuild()
    }

    /**
     * Feeds handleEverydayRewardItem only. The rewards discount section uses edrUiState instead.
     */
    fun updateEDRState(edrVO: EverydayRewardVO) {
        everydayRewardVO = edrVO
        requestModelBuild()
    }
}
