/*
 * Builds the Epoxy list of payment choices for checkout in three sections: stored options, main
 * options, and other options, which are either listed one by one or folded into a single BNPL
 * section while not expanded. The host passes in checkout data through setCheckoutDetails or
 * refreshCheckoutDetails and the option lists through setPaymentOptions, and buildModels redraws
 * everything from these shared fields on each build. Most items read the same selectedOption,
 * failedPaymentMethod, paymentErrorMsg and couponInfo, so one change to the selection or to the
 * failure state redraws them all. During a build, itemPosition counts the models added so far, and
 * the selected item reports its position through onScrollListener. A selection made in an item
 * goes through onOptionSelectedListener, which updates selectedOption and expanded, tells the host
 * and rebuilds.
 */
package com.zaldedex.mydeal.features.payment_method.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.checkout.AfterPayInfo
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.CustomerCard
import com.zaldedex.module.domain.features.checkout.PaypalAgreement
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info
import com.zaldedex.module.domain.features.checkout.ZipPayInfo
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView
import com.zaldedex.mydeal.features.payment_method.item.PaypalPi4ItemModel
import com.zaldedex.mydeal.features.payment_method.item.afterPayItem
import com.zaldedex.mydeal.features.payment_method.item.creditCardItem
import com.zaldedex.mydeal.features.payment_method.item.googlePayItem
import com.zaldedex.mydeal.features.payment_method.item.paypalItem
import com.zaldedex.mydeal.features.payment_method.item.paypalSavedCardItem
import com.zaldedex.mydeal.features.payment_method.item.savedCreditCardItem
import com.zaldedex.mydeal.features.payment_method.item.sectionBNPL
import com.zaldedex.mydeal.features.payment_method.item.zipPayItem
import app.epoxy.models.fullBleedDivider
import app.epoxy.models.insetDivider
import app.epoxy.models.sectionLabel
import payment.PaymentMethod2
import app.payment.option.toPaymentOption
import payment.options.PaymentOption
import payment.options.PaymentOption.AfterPayOption
import payment.options.PaymentOption.CreditCardOption
import payment.options.PaymentOption.GooglePayOption
import payment.options.PaymentOption.PaypalOption
import payment.options.PaymentOption.PaypalPi4Option
import payment.options.PaymentOption.ZipPayOption
import payment.options.PaymentOptions

/**
 * The callbacks are how the host hears of events: onSelectedListener gets each new selection,
 * onScrollListener gets the selected item's model index during a build, onRemoveCouponListener
 * runs on any item's retry, and onMoveToWishlistListener gets the list passed back by the AfterPay
 * item's restricted-items click.
 */
class PaymentMethodController(
    private val onSelectedListener: (PaymentMethod2) -> Unit,
    private val onScrollListener: (Int) -> Unit,
    private val onRemoveCouponListener: () -> Unit,
    private val onMoveToWishlistListener: (List<CartItem>) -> Unit
) : EpoxyController() {

    private var afterPayInfo: AfterPayInfo? = null
    private var afterPayRestrictedItems: List<CartItem> = listOf()
    private var couponInfo: CouponInfo? = null
    /**
     * While false, the other options collapse into one BNPL section, and the last main option ends
     * with a full-bleed divider instead of an inset one.
     */
    var expanded = false
    private var paypalAgreement: PaypalAgreement? = null
    private var paypalPi4Enabled = false
    private var paypalPi4Info: PaypalPi4Info? = null
    private var zipPayInfo: ZipPayInfo? = null
    private var paymentOptions: PaymentOptions = PaymentOptions()
    private var paymentProvider = ""
    private var customerCards: List<CustomerCard> = listOf()
    /**
     * Sets each item's selected flag by type check, except saved cards, which must also match on
     * cardId.
     */
    var selectedOption: PaymentMethod2 = PaymentMethod2.EmptyPayment
    /**
     * This copies the initial PaymentMethod2.EmptyPayment value and does not follow later selection changes. Only
     * setFailedPayment replaces it.
     */
    var failedPaymentMethod = selectedOption
    /**
     * Set only together with failedPaymentMethod in setFailedPayment, and empty until then.
     */
    var paymentErrorMsg = ""
    /**
     * Reset to -1 on each build and raised before each model is added, so after a raise it equals
     * the index of the model about to be added.
     */
    var itemPosition: Int = -1

    /**
     * Every item's select callback goes through here. expanded is only ever turned on here, never
     * off, so choosing a method that needs the list open keeps it open; only
     * setSelectedPaymentOption can set it back to false.
     */
    private val onOptionSelectedListener = { method: PaymentMethod2 ->
        selectedOption = method
        if (!expanded) {
            expanded = shouldExpand(method)
        }
        onSelectedListener(method)
        requestModelBuild()
    }

    /**
     * The label is added only when stored options exist, so an empty list adds no models and
     * leaves itemPosition at -1. A stored option that is neither a card nor PayPal adds no item of
     * its own, but still gets the closing full-bleed divider if it is last.
     */
    private fun handleStoredOptions(options: List<PaymentOption>) {
        if (options.isNotEmpty()) {
            itemPosition++
            sectionLabel {
                id("SECTION_LABEL_ITEM_STORED_METHODS")
                labelRes(2131952285)
            }
        }

        options.forEachIndexed { i, storedOption ->
            when (storedOption) {
                is CreditCardOption -> handleSavedCreditCardsItem(
                    i != options.lastIndex // will show divider if not on last item
                )
                is PaypalOption -> handleSavedPaypalItem()
                else -> {}
            }
            if (i == options.lastIndex) {
                itemPosition++
                fullBleedDivider {
                    id("SECTION_LABEL_ITEM_STORED_METHODS_FULL_BLEED_DIVIDER")
                }
            }
        }
    }

    /**
     * Selected for any ExistingPaypal selection. paypalAgreement is passed with !!, so
     * initCheckoutDetails must have set it before a build that holds a stored PayPal option.
     */
    private fun handleSavedPaypalItem() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.ExistingPaypal
        paypalSavedCardItem {
            id("SAVED_PAYPAL_ITEM")
            paypalPi4Enabled(paypalPi4Enabled)
            paypalAgreement(paypalAgreement!!)
            failedPaymentMethod(failedPaymentMethod)
            errorMsg(paymentErrorMsg)
            couponInfo(couponInfo)
            selected(isSelected)
            onSelect { method ->
                onOptionSelectedListener(method)
            }
            onRetry { onRemoveCouponListener() }
        }

        // This runs after the model is added, so itemPosition still points at this item.
        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * One stored CreditCardOption expands to every card in customerCards, each using its cardId as
     * the model id. Example: two cards with showLastDivider true give card 0, a divider, card 1
     * and a divider, raising itemPosition four times; with showLastDivider false the last divider
     * is dropped and the section's full-bleed divider follows at once.
     */
    private fun handleSavedCreditCardsItem(showLastDivider: Boolean) {
        customerCards.forEachIndexed { i, card ->
            itemPosition++
            val selected = isExistingCreditCardSelected(card)
            savedCreditCardItem {
                id("${card.cardId}")
                customerCard(card)
                selected(selected)
                failedPaymentMethod(failedPaymentMethod)
                errorMsg(paymentErrorMsg)
                couponInfo(couponInfo)
                onSelect { method ->
                    onOptionSelectedListener(method)
                }
                onRetry { onRemoveCouponListener() }
            }

            if (selected) {
                onScrollListener(itemPosition)
            }

            // creates a divider item if the current iteration is not the last in list or
            // showLastDivider is set to be true
            when (i == customerCards.lastIndex) {
                false -> {
                    itemPosition++
                    insetDivider {
                        id("SECTION_LABEL_ITEM_SAVED_CARD_INSET_DIVIDER_$i")
                    }
                }
                else -> if (showLastDivider) {
                    itemPosition++
                    insetDivider {
                        id("SECTION_LABEL_ITEM_SAVED_CARD_INSET_DIVIDER_$i")
                    }
                }
            }
        }
    }

    /**
     * The "another method" label appears only when stored options exist. Each option is followed
     * by a divider. Example with no stored options, collapsed, and the main options card, PayPal
     * and Google Pay: itemPosition becomes 0 for the card, 1 for a divider, 2 for PayPal, 3 for a
     * divider, 4 for Google Pay and 5 for the full-bleed divider.
     */
    private fun handleMainOptions(options: List<PaymentOption>) {

        if (paymentOptions.storedOptions.isNotEmpty()) {
            itemPosition++
            sectionLabel {
                id("SECTION_LABEL_ITEM_SELECT_ANOTHER_METHOD")
                labelRes(2131952275)
            }
        }

        options.forEachIndexed { i, mainOption ->
            when (mainOption) {
                is CreditCardOption -> handleCreditCardItem(mainOption.creditCardWebView)
                is PaypalOption -> handlePaypalItem()
                is PaypalPi4Option -> handlePaypalPi4Item()
                is GooglePayOption -> handleGooglePayItem()
                else -> {}
            }
            // When expanded, the last main option also gets an inset divider, and the full-bleed
            // divider moves to the end of the expanded other options.
            if (i == options.lastIndex && !expanded) {
                itemPosition++
                fullBleedDivider {
                    id("SECTION_LABEL_ITEM_MAIN_METHODS_FULL_BLEED_DIVIDER")
                }
            } else {
                itemPosition++
                insetDivider {
                    id("SECTION_LABEL_ITEM_MAIN_METHODS_INSET_DIVIDER_$i")
                }
            }
        }
    }

    /**
     * Handles options such as bnpls (by passing [options] as bnpls) and more payment methods
     */
    private fun handleOtherOptions(options: List<PaymentOption>) {
        if (expanded) {
            handleExpandedOtherOptions(options)
        } else {
            handleCollapsedOtherOptions(options)
        }
    }

    /**
     * Lists each other option as its own item, with inset dividers between them and a full-bleed
     * divider after the last. A PayPal Pay in 4 option can show up here as well as among the main
     * options, which is why shouldExpand checks mainOptions.
     */
    private fun handleExpandedOtherOptions(options: List<PaymentOption>) {
        options.forEachIndexed { i, otherOptions ->
            when (otherOptions) {
                is AfterPayOption -> handleAfterPayItem()
                is PaypalPi4Option -> handlePaypalPi4Item()
                is ZipPayOption -> handleZipPayItem()
                else -> {}
            }

            when (i == options.lastIndex) {
                true -> {
                    itemPosition++
                    fullBleedDivider {
                        id("SECTION_LABEL_ITEM_MORE_METHODS_FULL_BLEED_DIVIDER")
                    }
                }
                false -> {
                    itemPosition++
                    insetDivider {
                        id("SECTION_LABEL_ITEM_MORE_METHODS_INSET_DIVIDER_$i")
                    }
                }
            }
        }
    }

    /**
     * Adds a label and one sectionBNPL model that holds all the other options, without raising
     * itemPosition. This section is built last and reports no scroll position, so no later
     * position depends on it. zipPayInfo, afterPayInfo and paypalPi4Info are each passed with !!,
     * so initCheckoutDetails must set them before a collapsed build that has any other option.
     */
    private fun handleCollapsedOtherOptions(options: List<PaymentOption>) {
        if (options.isNotEmpty()) {
            sectionLabel {
                id("SECTION_LABEL_ITEM_MORE_OPTIONS")
                textColorRes(2131100585)
                backgroundColorRes(2131100733)
                labelRes(2131952253)
            }
            sectionBNPL {
                id("SECTION_PAYMENT_METHOD_OTHER_METHODS_BNPL")
                options(options)
                zipPayInfo(zipPayInfo!!)
                afterPayInfo(afterPayInfo!!)
                paypalPi4Info(paypalPi4Info!!)
                couponInfo(couponInfo)
                onPaymentSelected(onOptionSelectedListener)
            }
        }
    }

    /**
     * Generates [creditCardItem] for a new card, passing [webView] and its current form height
     */
    private fun handleCreditCardItem(webView: SecureFieldsCreditCardWebView? = null) {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.CreditCard
        creditCardItem {
            id("CREDIT_CARD_ITEM")
            selected(isSelected)
            hasExistingCards(customerCards.isNotEmpty())
            option(selectedOption)
            failedPaymentMethod(failedPaymentMethod)
            couponInfo(couponInfo)
            errorMsg(paymentErrorMsg)
            onPaymentSelected { method ->
                onOptionSelectedListener(method)
            }
            // Card form edits replace selectedOption and tell the host, but they neither request a
            // model build nor change expanded, unlike onOptionSelectedListener.
            onCreditCardChanged { newPaymentMethod ->
                selectedOption = newPaymentMethod
                onSelectedListener(selectedOption)
            }
            onRetry { onRemoveCouponListener() }
            this.webView(webView)
            // Null when no web view is given, which is the default.
            formHeight(webView?.formHeight?.value)
        }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Generates [paypalItem] for an available [PaypalOption]
     */
    private fun handlePaypalItem() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.Paypal
        paypalItem {
            id("PAYPAL_ITEM")
            selected(isSelected)
            agreement(paypalAgreement)
            failedPaymentMethod(failedPaymentMethod)
            errorMsg(paymentErrorMsg)
            couponInfo(couponInfo)
            termsAccepted(paypalPi4Enabled)
            onPaymentSelected { method ->
                onOptionSelectedListener(method)
            }
            onRetry { onRemoveCouponListener() }
        }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Generates the PayPal Pay in 4 item for an available [PaypalPi4Option]
     */
    private fun handlePaypalPi4Item() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.PaypalPi4
        // Built as a model instance and added with add(it) instead of through a builder function.
        // paypalPi4Info is passed with !!, so initCheckoutDetails must have set it first.
        PaypalPi4ItemModel()
            .id("PAYPAL_PAY_IN_4_ITEM")
            .selected(isSelected)
            .info(paypalPi4Info!!)
            .failedPaymentMethod(failedPaymentMethod)
            .errorMsg(paymentErrorMsg)
            .couponInfo(couponInfo)
            .onSelect { method -> onOptionSelectedListener(method) }
            .onRetry { onRemoveCouponListener() }
            .also { add(it) }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Generates [zipPayItem] for an available [ZipPayOption]
     */
    private fun handleZipPayItem() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.ZipPay
        zipPayItem {
            id("ZIP_PAY_ITEM")
            selected(isSelected)
            zipPayInfo(zipPayInfo!!)
            failedPaymentMethod(failedPaymentMethod)
            errorMsg(paymentErrorMsg)
            couponInfo(couponInfo)
            onPaymentSelected { method ->
                onOptionSelectedListener(method)
            }
            onRetry { onRemoveCouponListener() }
        }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Generates [afterPayItem] for an available [AfterPayOption]
     */
    private fun handleAfterPayItem() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.AfterPay
        afterPayItem {
            id("AFTER_PAY_ITEM")
            selected(isSelected)
            info(afterPayInfo!!)
            // Receives the checkout's selected cart items from initCheckoutDetails.
            cartItems(afterPayRestrictedItems)
            failedPaymentMethod(failedPaymentMethod)
            errorMsg(paymentErrorMsg)
            couponInfo(couponInfo)
            onPaymentSelected { method ->
                onOptionSelectedListener(method)
            }
            onRetry {
                onRemoveCouponListener()
            }
            onRestrictedItemsClick { list ->
                onMoveToWishlistListener(list)
            }
        }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Generates [googlePayItem] for an available [GooglePayOption]
     */
    private fun handleGooglePayItem() {
        itemPosition++
        val isSelected = selectedOption is PaymentMethod2.GooglePay
        // The other items receive failedPaymentMethod and paymentErrorMsg and decide for
        // themselves, but Google Pay only gets the message when it is both selected and the failed
        // method. Example: Google Pay failed with a message and the user then selected PayPal, so
        // the value is null.
        val errorMsg = when {
            isSelected && failedPaymentMethod is PaymentMethod2.GooglePay -> paymentErrorMsg
            else -> null
        }
        googlePayItem {
            id("GOOGLE_PAY_ITEM")
            selected(isSelected)
            errorMsg(errorMsg)
            couponInfo(couponInfo)
            onRetry {
                onRemoveCouponListener()
            }
            onPaymentSelected { method ->
                onOptionSelectedListener(method)
            }
        }

        if (isSelected) {
            onScrollListener(itemPosition)
        }
    }

    /**
     * Copies checkout fields into the controller without touching selectedOption, expanded or the
     * error fields, and without requesting a build, so each caller decides whether to rebuild.
     */
    private fun initCheckoutDetails(checkout: Checkout) {
        paymentProvider = checkout.paymentInfo.paymentProvider
        customerCards = checkout.paymentInfo.customerCards
        paypalAgreement = checkout.paymentInfo.paypalAgreement
        afterPayInfo = checkout.afterPayInfo
        afterPayRestrictedItems = checkout.getSelectedCartItems()
        zipPayInfo = checkout.zipPayInfo
        paypalPi4Info = checkout.paypalPi4Info
        paypalPi4Enabled = checkout.paypalPi4Enabled
        couponInfo = checkout.appliedCoupon
    }

    /**
     * Matches by cardId, so a newly loaded card object with the same id as the selected card still
     * shows as selected. Gives false for any selection that is not a saved card.
     */
    private fun isExistingCreditCardSelected(creditCard: CustomerCard): Boolean {

        // true when the selected option is this saved card
        return (selectedOption as? PaymentMethod2.ExistingCreditCard)?.let { method ->
            creditCard.cardId == method.card.cardId
        } ?: false
    }

    /**
     * Prefers the first card flagged isDefaultCard, otherwise the first card. With no cards, the
     * early return leaves selectedOption as it was. This runs after initCheckoutDetails, so
     * couponInfo is the new coupon; with no coupon, the third argument is false.
     */
    private fun selectExistingCardIfExists(checkout: Checkout) {
        selectedOption = if (checkout.paymentInfo.customerCards.isNotEmpty()) {
            val defaultCard = checkout.paymentInfo.customerCards
                .firstOrNull { it.isDefaultCard } ?: checkout.paymentInfo.customerCards.first()
            PaymentMethod2.ExistingCreditCard(
                defaultCard,
                checkout.paymentInfo.paymentProvider,
                couponInfo?.supportsWPayCard() ?: false
            )
        } else {
            return
        }
    }

    /**
     * PayPal Pay in 4 expands the list only when mainOptions holds no PaypalPi4Option. Every other
     * method uses its own requiresAction flag.
     */
    private fun shouldExpand(method: PaymentMethod2): Boolean {
        return when (method) {
            is PaymentMethod2.PaypalPi4 -> {
                !paymentOptions.mainOptions
                    .any { it is PaypalPi4Option }
            }
            else -> method.requiresAction
        }
    }

    /**
     * Sections are built in the order stored, main, then other, and itemPosition relies on this
     * order to match the model indexes.
     */
    override fun buildModels() {
        itemPosition = -1 // position of the last added model, used to scroll to the selected item
        handleStoredOptions(paymentOptions.storedOptions)
        handleMainOptions(paymentOptions.mainOptions)
        handleOtherOptions(paymentOptions.otherOptions)
    }

    /**
     * Only the visuals are refreshed when this function is used
     */
    fun refreshCheckoutDetails(checkout: Checkout) {
        // Keeps the current selection, unlike setCheckoutDetails, and then rebuilds.
        initCheckoutDetails(checkout)
        requestModelBuild()
    }

    /**
     * Stores the given [checkout] data and selects the default saved card,
     * or the first one, if there are saved cards.
     */
    fun setCheckoutDetails(checkout: Checkout) {
        // Requests no build itself, so the new state appears on the next requestModelBuild, such
        // as the one from setPaymentOptions.
        initCheckoutDetails(checkout)
        selectExistingCardIfExists(checkout)
    }

    fun setFailedPayment(method: PaymentMethod?, errorMsg: String) {
        // A null method leaves the failure state and the message unchanged and skips the rebuild.
        val payment = method ?: return
        failedPaymentMethod = payment.toPaymentOption()
        paymentErrorMsg = errorMsg
        requestModelBuild()
    }

    fun setPaymentOptions(options: PaymentOptions) {
        // Neither expanded nor selectedOption is reset, so a selection whose option is no longer
        // present simply matches no item.
        paymentOptions = options
        requestModelBuild()
    }

    fun setSelectedPaymentOption(option: PaymentMethod2) {
        // expanded is recomputed from the option here, so this call can collapse the list, which a
        // selection made in an item cannot do.
        expanded = shouldExpand(option)
        selectedOption = option
        requestModelBuild()
    }
}
