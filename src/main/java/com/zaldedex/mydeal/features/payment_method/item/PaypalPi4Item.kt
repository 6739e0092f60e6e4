/*
 * Renders a PayPal payment option as an Epoxy list row: a radio button plus error,
 * unsuccessful-payment, login-prompt and remove-coupon views whose visibility comes from the bound
 * attributes. bind picks one of four display states, wires the radio button and two debounced
 * click subscriptions, and unbind disposes those subscriptions through the CompositeDisposable
 * created in bind. Checking the radio button, by touch or by a container click, reports a
 * PaypalPi4 payment method to onOptionSelectedListener.
 */
package com.zaldedex.mydeal.features.payment_method.item

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import analytics.ViewUnmasker
import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info
import payment.PaymentMethod2
import com.zaldedex.mydeal.R

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class PaypalPi4Item : EpoxyModelWithHolder<PaypalPi4Item.PaypalPi4Holder>() {
    /**
     * Drives the radio button's checked state and whether any message view is shown; when false
     * every message view is hidden.
     */
    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var info: PaypalPi4Info

    /**
     * Compared by type only: any PaypalPi4 value, together with selected, switches the row into
     * the unsuccessful-payment state.
     */
    @EpoxyAttribute
    lateinit var failedPaymentMethod: PaymentMethod2

    /**
     * Text for the unsuccessful state; a blank value, including this empty default, leaves
     * tvUnsuccessful with whatever text it already held.
     */
    @EpoxyAttribute
    var message: String = ""

    @EpoxyAttribute
    var couponInfo: CouponInfo? = null

    @EpoxyAttribute
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit

    @EpoxyAttribute
    lateinit var onRemoveCouponListener: () -> Unit

    // Holds the click subscriptions of the current binding; disposed in unbind
    private lateinit var disposable: CompositeDisposable

    /**
     * Reports only checks, never unchecks. hasErrors is true when info is ineligible or the
     * coupon's supportsPaypal() returns true; a null couponInfo counts as false, so an eligible
     * info with no coupon gives hasErrors false.
     */
    private fun onCheckedChanged(
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            onOptionSelectedListener(
                PaymentMethod2.PaypalPi4(
                    hasErrors = info.isIneligible() ||
                            couponInfo?.supportsPaypal() == true
                )
            )
        }
    }

    override fun bind(holder: PaypalPi4Holder) {
        super.bind(holder)
        disposable = CompositeDisposable()

        // Four exclusive states, tested in this order: failed PayPal payment, coupon error,
        // ineligible info, then plain selected or unselected. Each branch sets all four message
        // views so a recycled holder keeps nothing from its previous binding.
        if (failedPaymentMethod is PaymentMethod2.PaypalPi4 && selected) {
            if (message.isNotBlank()) holder.tvUnsuccessful.text = message
            holder.containerUnsuccessful.show()
            holder.containerErr.hide()
            holder.tvLoginPrompt.hide()
            holder.tvRemoveCoupon.hide()
        } else {
            // The coupon check comes before info.isIneligible(), so a selected row meeting both
            // conditions shows the remove-coupon message.
            if (couponInfo?.supportsPaypal() == true && selected) {
                holder.containerErr.show()
                holder.tvErrorHeading.text = holder.context.getString(
                    R.string.coupon_not_eligible_error_template,
                    "Paypal"
                )
                holder.tvError.text = holder.context.getString(R.string.remove_coupon_to_pay_with)
                holder.tvRemoveCoupon.show()
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
            } else if (info.isIneligible() && selected) {
                holder.containerErr.show()
                holder.tvErrorHeading.text = info.errorMessage
                holder.tvError.text = holder.context.getString(R.string.select_another)
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            } else {
                if (selected) {
                    holder.containerUnsuccessful.hide()
                    holder.containerErr.hide()
                    holder.tvLoginPrompt.show()
                    holder.tvRemoveCoupon.hide()
                } else {
                    holder.containerErr.hide()
                    holder.tvLoginPrompt.hide()
                    holder.tvRemoveCoupon.hide()
                    holder.containerUnsuccessful.hide()
                }
            }
        }

        // Detached first because setting isChecked programmatically would otherwise fire the
        // previous listener and report a selection during bind.
        holder.btnPaypalPay.setOnCheckedChangeListener(null)
        holder.btnPaypalPay.isChecked = selected
        holder.btnPaypalPay.setOnCheckedChangeListener { compoundButton, isChecked ->
            onCheckedChanged(compoundButton, isChecked)
        }

        // adds the click subscription to the disposable of this binding
        holder.tvRemoveCoupon.onDebouncedClick {
                onRemoveCouponListener()
            }.addTo(disposable)

        // on payment method container clicked
        holder.container.onDebouncedClick {
                // This fires the checked-change listener only if the button was unchecked, so
                // clicking an already selected row reports nothing.
                holder.btnPaypalPay.isChecked = true
            }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)
    }

    override fun unbind(holder: PaypalPi4Holder) {
        super.unbind(holder)

        // Disposes only this binding's subscriptions, since bind creates a new CompositeDisposable
        // each time.
        disposable.dispose()
    }

    inner class PaypalPi4Holder : KotlinEpoxyHolder() {
        val btnPaypalPay: RadioButton by bind(R.id.btnPaypalPay2)
        val container: ConstraintLayout by bind(R.id.container16)
        val containerErr: ConstraintLayout by bind(R.id.containerErr5)
        val containerUnsuccessful: LinearLayout by bind(R.id.containerUnsuccessful6)
        val tvError: TextView by bind(R.id.tvError6)
        val tvErrorHeading: TextView by bind(R.id.tvErrorHeading6)
        val tvLoginPrompt: TextView by bind(R.id.tvLoginPrompt4)
        val tvRemoveCoupon: TextView by bind(R.id.tvRemoveCoupon6)
        val tvUnsuccessful: TextView by bind(R.id.tvUnsuccessful5)
    }
}
