/*
 * bind chooses one of four states for the warning, failure and sign-in views, then wires the radio
 * button and two debounced clicks; unbind disposes the click subscriptions that bind created. The
 * list sets every property before bind, and any lateinit property left unset throws when bind
 * reads it. A tap on the row only checks the radio button, and the radio button's listener is what
 * reports the choice.
 */
package com.zaldedex.mydeal.features.payment_method.item

import analytics.ViewUnmasker
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.ZipPayInfo
import com.zaldedex.mydeal.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import payment.PaymentMethod2

/**
 * Epoxy row for the Zip option, built like the other pay-later rows: a failed Zip payment on the
 * selected row outranks the coupon warning, which outranks the ineligibility warning.
 */
abstract class ZipPayItem : EpoxyModelWithHolder<ZipPayItem.ZipPayHolder>() {
    /**
     * The first three branches of bind need this to be true, so an unselected row always ends in
     * the last branch with every message hidden.
     */
    var selected: Boolean = false
    lateinit var info: ZipPayInfo
    /**
     * Checked by type only: any PaymentMethod2.ZipPay here triggers the failure state.
     */
    lateinit var failedPaymentMethod: PaymentMethod2
    /**
     * A blank message leaves tvUnsuccessful's existing text in place.
     */
    var message: String = ""
    var coupon: CouponInfo? = null
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit
    lateinit var onRemoveCouponListener: () -> Unit

    /**
     * A new one is made on each bind and disposed in unbind, so each binding's click subscriptions
     * end when it is unbound.
     */
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: ZipPayHolder) {
        super.bind(holder)
        disposable = CompositeDisposable()

        when {
            // Example: a selected row with a failed ZipPay and a coupon whose supportsZipPay is
            // true shows only the unsuccessful box, because this branch is tried first.
            failedPaymentMethod is PaymentMethod2.ZipPay && selected -> {
                if (message.isNotBlank()) holder.tvUnsuccessful.text = message
                holder.containerUnsuccessful.show()
                holder.containerErr.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            }
            // A null coupon compares as not true, so a row with no coupon falls through to the
            // eligibility check.
            coupon?.supportsZipPay() == true && selected -> {
                holder.containerErr.show()
                holder.tvErrorHeading.text =
                    holder.context.getString(R.string.coupon_not_eligible_error_template, "Zip")
                holder.tvError.text = holder.context.getString(R.string.remove_coupon_to_pay_with)
                holder.tvRemoveCoupon.show()
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
            }
            // info.errorMessage becomes the heading, with a fixed prompt to pick another method
            // underneath.
            info.isIneligible() && selected -> {
                holder.containerErr.show()
                holder.tvErrorHeading.text = info.errorMessage
                holder.tvError.text = holder.context.getString(R.string.select_another)
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            }
            else -> {
                holder.containerErr.hide()
                holder.containerUnsuccessful.hide()
                holder.tvRemoveCoupon.hide()
                // The sign-in prompt shows for a selected row that met none of the warning
                // conditions.
                if (selected) holder.tvLoginPrompt.show() else holder.tvLoginPrompt.hide()
            }
        }

        // The listener is removed before isChecked is set, so restoring the state on a reused view
        // does not report a selection.
        holder.btnZipPay.setOnCheckedChangeListener(null)
        holder.btnZipPay.isChecked = selected
        holder.btnZipPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The flag is true under the same two conditions that raise the coupon and
                // eligibility warnings. Unchecking sends nothing.
                onOptionSelectedListener(
                    PaymentMethod2.ZipPay(info.isIneligible() || coupon?.supportsZipPay() == true)
                )
            }
        }

        holder.tvRemoveCoupon.onDebouncedClick { onRemoveCouponListener() }.addTo(disposable)
        // Tapping anywhere on the row checks the radio button and so goes through its listener;
        // tapping a row that is already checked sends nothing, because the checked state does not
        // change.
        holder.container.onDebouncedClick { holder.btnZipPay.isChecked = true }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)
    }

    override fun unbind(holder: ZipPayHolder) {
        super.unbind(holder)
        disposable.dispose()
    }

    inner class ZipPayHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val btnZipPay by bind<RadioButton>(R.id.btn_zip_pay)
        val containerErr by bind<ConstraintLayout>(R.id.container_error)
        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)
        val tvError by bind<TextView>(R.id.tv_error)
        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)
        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful)
        val tvUnsuccessful by bind<TextView>(R.id.tv_unsuccessful)
        val tvLoginPrompt by bind<TextView>(R.id.tv_login_prompt)
    }
}
