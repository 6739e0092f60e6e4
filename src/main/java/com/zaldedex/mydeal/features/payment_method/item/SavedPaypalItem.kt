/*
 * Renders one saved PayPal agreement as a radio option in a payment-method list, with at most one
 * of three status panels shown beneath it. bind creates a fresh CompositeDisposable, sets the
 * panels through updateViews, rewires the radio button and collects the debounced click
 * subscriptions, which unbind disposes. Checking the radio, directly or by tapping the row, runs
 * onCheckedChange, which refreshes the panels and reports an ExistingPaypal method to
 * onOptionSelectedListener. Every lateinit property must be assigned before bind runs.
 */
package com.zaldedex.mydeal.features.payment_method.item

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import analytics.ViewUnmasker
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.PaypalAgreement
import payment.PaymentMethod2

abstract class SavedPaypalItem : EpoxyModelWithHolder<SavedPaypalItem.SavedPaypalHolder>() {
    lateinit var paypalAgreement: PaypalAgreement

    var selected: Boolean = false
    lateinit var failedPaymentMethod: PaymentMethod2
    var paid: Boolean = false
    var coupon: CouponInfo? = null
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit
    lateinit var onRemoveCouponListener: () -> Unit
    var errorMessage: String = ""
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: SavedPaypalHolder) {
        super.bind(holder)

        // A new container is made on every bind because unbind disposes the previous one, and a
        // disposed CompositeDisposable cannot be reused.
        disposable = CompositeDisposable()

        updateViews(holder)

        with(holder) {
            // The listener is cleared before isChecked is restored, so applying the bound state to
            // a recycled view does not fire onCheckedChange and report a selection.
            btnSavedPaypal.setOnCheckedChangeListener(null)
            btnSavedPaypal.isChecked = selected
            btnSavedPaypal.setOnCheckedChangeListener { button, isChecked ->
                onCheckedChange(this@SavedPaypalItem, holder, button, isChecked)
            }
        }

        // Click subscriptions are collected so unbind can dispose them
        holder.tvRemoveCoupon.onDebouncedClick {
            onRemoveCouponListener.invoke()
        }.addTo(disposable)

        // Setting isChecked to true only notifies the change listener when the radio was
        // unchecked, so tapping an already selected row reports nothing.
        holder.container.onDebouncedClick {
            holder.btnSavedPaypal.isChecked = true
        }.addTo(disposable)

        holder.tvSavedPaypal.text = paypalAgreement.email

        ViewUnmasker.unmask(holder.btnSavedPaypal)
        ViewUnmasker.unmask(holder.view.findViewById<View>(R.id.ivSavedPaypal))

        ViewUnmasker.unmask(holder.containerPaypalPay)
        ViewUnmasker.unmask(holder.containerUnsuccessful)
    }

    override fun unbind(holder: SavedPaypalHolder) {
        super.unbind(holder)
        // Calling unbind before any bind would throw, because disposable is still unassigned.
        disposable.dispose()
    }

    /**
     * The branches run in priority order, and each needs selected: a failed ExistingPaypal
     * payment, then a coupon that supports PayPal, then paid. For example, with selected true, an
     * ExistingPaypal failure and a PayPal coupon, only the unsuccessful panel shows. When selected
     * is false, all three panels are hidden.
     */
    private fun updateViews(holder: SavedPaypalHolder) {
        if (failedPaymentMethod is PaymentMethod2.ExistingPaypal && selected) {
            // The default empty errorMessage, or any blank one, falls back to the generic
            // unsuccessful-payment string.
            holder.tvUnsuccessful.text = errorMessage.ifBlank {
                holder.context.getString(R.string.err_payment_unsuccessful)
            }
            holder.containerUnsuccessful.show()
            holder.containerErr.hide()
            holder.containerPaypalPay.hide()
        } else if (coupon?.supportsPaypal() == true && selected) {
            holder.containerErr.show()
            holder.tvErrorHeading.text = holder.context.getString(
                R.string.payment_method_error_heading,
                "Paypal"
            )
            holder.tvError.text = holder.context.getString(R.string.payment_method_bnpl_error)
            holder.tvRemoveCoupon.show()
            holder.containerUnsuccessful.hide()
            holder.containerPaypalPay.hide()
        } else if (paid && selected) {
            holder.containerPaypalPay.show()
            holder.containerUnsuccessful.hide()
            holder.containerErr.hide()
        } else {
            holder.containerPaypalPay.hide()
            holder.containerUnsuccessful.hide()
            holder.containerErr.hide()
        }
    }

    companion object {
        /**
         * The item and holder are passed in explicitly, so the panels are refreshed from the
         * item's fields as they stand when the radio becomes checked.
         */
        private fun onCheckedChange(
            item: SavedPaypalItem,
            holder: SavedPaypalHolder,
            button: CompoundButton,
            isChecked: Boolean
        ) {
            // Unchecking is ignored, so only a newly selected option is reported.
            if (isChecked) {
                item.updateViews(holder)
                item.onOptionSelectedListener.invoke(
                    PaymentMethod2.ExistingPaypal(
                        item.paypalAgreement.agreementID,
                        item.paypalAgreement.customerID,
                        item.paypalAgreement.email,
                        item.coupon?.supportsPaypal() == true
                    )
                )
            }
        }
    }

    /**
     * Inner class, so each holder is tied to the model instance that created it.
     */
    inner class SavedPaypalHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container_saved_paypal)
        val btnSavedPaypal by bind<RadioButton>(R.id.btn_saved_paypal)
        val containerPaypalPay by bind<LinearLayout>(R.id.container_paypal_pay)
        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful)
        val containerErr by bind<ConstraintLayout>(R.id.container_err)
        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)
        val tvError by bind<TextView>(R.id.tv_error)
        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)
        val tvUnsuccessful by bind<TextView>(R.id.tv_unsuccessful)
        val tvSavedPaypal by bind<TextView>(R.id.tv_saved_paypal)
    }
}
