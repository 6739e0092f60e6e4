/*
 * Exercises PaymentMethodController, which turns a Checkout and a PaymentOptions value into
 * adapter row models and reports user picks through its first constructor callback. The checkout
 * is parsed once from an inline GetCheckoutResponse JSON and mapped with toCheckout. Each test
 * sets the checkout details first, then the options, and then idles the main Looper so queued work
 * has run before models or views are read. Two tests check that changes made by code, reselecting
 * a shown row or dropping an unselected row, do not call the pick callback. Another test checks
 * that a new card row's radio button shows its selection.
 */
package com.zaldedex.mydeal.features.payment_method

import android.app.Activity
import android.os.Looper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.mapper.toCheckout
import com.google.gson.Gson
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import com.zaldedex.mydeal.features.payment_method.controller.PaymentMethodController
import com.zaldedex.mydeal.features.payment_method.item.GooglePayItemModel
import com.zaldedex.mydeal.features.payment_method.item.PaypalItemModel
import com.zaldedex.mydeal.features.payment_method.item.SectionBNPLItemModel
import com.zaldedex.mydeal.features.payment_method.item.ZipPayItemModel
import android.widget.RadioButton
import com.zaldedex.mydeal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import payment.PaymentMethod2
import payment.options.PaymentOption
import payment.options.PaymentOptions

/** The payment method list offers the checkout's providers and reports the one picked. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodControllerTest {

    /**
     * Each test instance parses this once. The flags make ZipPay, AfterPay and paypalPi4 eligible,
     * there are no saved cards, and WPayCard is the only enabled provider.
     */
    private val checkout = Gson().fromJson(
        """
        {"result":{"cartId":"c1","flagRedirectToCart":false,"flagIsApplyCredit":false,
         "creditAvailableAmount":0,"creditAppliedAmount":0,"subTotalAmount":100,"freightAmount":9.95,
         "totalAmount":99.95,"flagIsZeroCart":false,"optInForFreightProtection":false,
         "freightProtectionAmount":0,"hasCards":false,"flagHasAgeRestrictionItem":false,"flagHasError":false,
         "zipPayMinAmount":0,"afterPayMinAmount":0,"afterPayMaxAmount":2000,
         "customerInfo":{"dateOfBirthFormatted":"2000-03-05"},"couponInfo":null,"cartLineItems":[],
         "paymentInfo":{"paymentProvider":"WPay","customerCards":[],
           "customerPaypalAgreement":{"customerPaypalAgreementID":0,"customerID":0,"paypalEmail":null}},
         "zipPayEligibilityInfo":{"flagIsZipPayEligible":true},
         "afterPayEligiblityInfo":{"flagIsAfterPayEligible":true,"flagIsAllInEligible":false},
         "paypalPi4EligibilityInfo":{"flagIsPaypalPi4Eligible":true},
         "poBoxEligibilityInfo":{"flagIsPOBoxEligible":true,"flagIsAllInEligible":false},
         "postcodeMismatchInfo":{"hasPostcodeMismatch":false},
         "duplicateItemGroup":{"flagHasDuplicatePurchaseItems":false,"duplicatePurchaseItems":[]},
         "paymentProviders":[{"provider":"WPayCard","enabled":true}],"isPayPalPi4Enabled":true,
         "flagCouponUntagged":false},"errors":[]}
        """.trimIndent(),
        GetCheckoutResponse::class.java
    ).toCheckout()

    @Test
    fun buildsTheOfferedProvidersAndExpandsPayLaterOnPick() {
        val picked = mutableListOf<PaymentMethod2>()
        // Only the first callback records picks. The other three do nothing in these tests.
        val controller = PaymentMethodController({ picked += it }, {}, {}, {})
        controller.setCheckoutDetails(checkout)
        controller.setPaymentOptions(
            PaymentOptions(
                mainOptions = listOf(PaymentOption.PaypalOption, PaymentOption.GooglePayOption),
                otherOptions = listOf(PaymentOption.ZipPayOption, PaymentOption.AfterPayOption),
            )
        )
        // Idling the main Looper runs the queued model build, so copyOfModels below reflects both
        // setters.
        shadowOf(Looper.getMainLooper()).idle()

        val models = controller.adapter.copyOfModels
        assertTrue(models.any { it is PaypalItemModel })
        assertTrue(models.any { it is GooglePayItemModel })
        // With ZipPay and AfterPay among the other options, exactly one pay-later section is
        // expected, and single() fails on zero or several.
        val bnpl = models.filterIsInstance<SectionBNPLItemModel>().single()

        // Picking Zip from the pay-later logos reports it and lists Zip as its own row.
        bnpl.onOptionSelectedListener(PaymentMethod2.ZipPay())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf<PaymentMethod2>(PaymentMethod2.ZipPay()), picked)
        // After idling again, the rebuilt models include a separate Zip row.
        assertTrue(controller.adapter.copyOfModels.any { it is ZipPayItemModel })
    }

    @Test
    fun restoringTheSelectionOnTheShownRowReportsNoPick() {
        val picked = mutableListOf<PaymentMethod2>()
        val controller = PaymentMethodController({ picked += it }, {}, {}, {})
        controller.setCheckoutDetails(checkout)
        controller.setPaymentOptions(PaymentOptions(mainOptions = listOf(PaymentOption.PaypalOption)))
        // Unlike the first test, the rows here bind to real views, so a listener firing while
        // binding would show up in picked.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setContentView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = controller.adapter
        })
        shadowOf(Looper.getMainLooper()).idle()

        // The row shown unselected is bound again selected: that rebind is no pick by the user.
        controller.setSelectedPaymentOption(PaymentMethod2.Paypal(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<PaymentMethod2>(), picked)
    }

    /**
     * Shows the controller's adapter in a laid-out RecyclerView inside a fresh activity and idles
     * until the rows are bound.
     */
    private fun show(controller: PaymentMethodController): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, changed or removed rows are unbound right away instead of
            // being held for an animation.
            itemAnimator = null
            adapter = controller.adapter
        }
        activity.setContentView(list)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun theNewCardRowShowsItsSelection() {
        val controller = PaymentMethodController({}, {}, {}, {})
        controller.setCheckoutDetails(checkout)
        controller.setPaymentOptions(PaymentOptions(mainOptions = listOf(PaymentOption.CreditCardOption())))
        val list = show(controller)

        // The card selection uses the provider named in the checkout's paymentProviders.
        controller.setSelectedPaymentOption(PaymentMethod2.CreditCard(paymentProvider = "WPayCard"))
        shadowOf(Looper.getMainLooper()).idle()
        // findViewById returns the first matching view, which is the only card row in this list.
        assertTrue(list.findViewById<RadioButton>(R.id.btn_credit_card).isChecked)
    }

    @Test
    fun droppingTheUnselectedCardRowReportsNoPick() {
        val picked = mutableListOf<PaymentMethod2>()
        val controller = PaymentMethodController({ picked += it }, {}, {}, {})
        controller.setCheckoutDetails(checkout)
        // The card row is listed first and is never selected.
        controller.setPaymentOptions(PaymentOptions(mainOptions = listOf(PaymentOption.CreditCardOption(), PaymentOption.PaypalOption)))
        show(controller)

        // The card row leaves the list unselected: unbinding it is no pick by the user.
        controller.setPaymentOptions(PaymentOptions(mainOptions = listOf(PaymentOption.PaypalOption)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<PaymentMethod2>(), picked)
    }
}
