/*
 * Renders the Google Pay row of a payment-method list as an Epoxy model and reports the user's
 * choice through onOptionSelectedListener. Each bind creates a fresh CompositeDisposable for the
 * debounced click subscriptions, and unbind disposes it, so bind must run before unbind. A tap on
 * the row checks the radio button, and its checked-change listener forwards the selection.
 * errorMessage and coupon decide which of the login prompt, failure panel and remove-coupon views
 * are visible.
 */
package com.zaldedex.mydeal.features.payment_method.item

import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import analytics.ViewUnmasker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.mydeal.R
import io.reactivex.disposables.CompositeDisposable
import payment.PaymentMethod2
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class GooglePayItem : EpoxyModelWithHolder<GooglePayItem.GooglePayHolder>() {

    /**
     * Holds the click subscriptions of the current binding. It is reassigned in bind and disposed
     * in unbind, so calling unbind before any bind would throw because the lateinit is still
     * unset.
     */
    private lateinit var disposable: CompositeDisposable

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var errorMessage: String? = null

    @EpoxyAttribute
    var coupon: CouponInfo? = null

    @EpoxyAttribute
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit

    @EpoxyAttribute
    lateinit var onRemoveCouponListener: () -> Unit

    override fun bind(holder: GooglePayHolder) {

        super.bind(holder)

        disposable = CompositeDisposable()

        // Tapping anywhere on the row selects this option
        holder.container.onDebouncedClick {
            // Setting the radio to checked fires the listener attached below, which is how a row
            // tap reaches onOptionSelectedListener. If the button is already checked nothing
            // changes, so repeated taps report nothing.
            holder.radioBtnGPay.isChecked = true
        }.addTo(disposable)

        // The checked state is restored before this listener is attached, so restoring it does not
        // call onOptionSelectedListener.
        holder.radioBtnGPay.setOnCheckedChangeListener(null)
        holder.radioBtnGPay.isChecked = selected

        holder.radioBtnGPay.setOnCheckedChangeListener { buttonView, isChecked ->

            handleCheckedChange(buttonView, isChecked)

        }

        // The login prompt shows only for a selected row with no error and no coupon tied to
        // Google Pay. For example, selected=true, errorMessage=null and coupon=null give true,
        // while any errorMessage, even a blank one, hides it.
        holder.tvLoginPrompt.isVisible =
            selected && errorMessage == null && !(coupon?.supportsGooglePay() ?: false)

        errorMessage?.let {

            // A blank message, such as an empty string, falls back to the generic
            // unsuccessful-payment text. A null message skips this block, and the panel is hidden
            // just below.
            val message =
                if (it.isBlank()) holder.context.getString(R.string.err_payment_unsuccessful) else it

            holder.containerUnsuccessful.findViewById<TextView>(R.id.tv_failed_description).text = message

        }

        holder.containerUnsuccessful.isVisible = errorMessage != null

        // These two views use the reverse of the login prompt's coupon check. So for a selected
        // row without an error, either the prompt or the remove-coupon views show, never both.
        holder.containerRemoveCoupon.isVisible = selected && (coupon?.supportsGooglePay() ?: false)
        holder.tvRemoveCoupon.isVisible = selected && (coupon?.supportsGooglePay() ?: false)

        // The coupon heading and body are set only in the case that also makes the remove-coupon
        // views visible.
        if (coupon?.supportsGooglePay() == true) {

            holder.tvErrorHeading.text =
                holder.context.getString(
                    R.string.checkout_coupon_error_message_payment_method,
                    "GooglePay"
                )

            holder.tvError.text =
                holder.context.getString(R.string.checkout_coupon_error_message_payment_method_error)

        }

        holder.tvRemoveCoupon.onDebouncedClick {
            onRemoveCouponListener()
        }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)

    }

    private fun handleCheckedChange(buttonView: CompoundButton, isChecked: Boolean) {

        if (isChecked) {
            // The flag passed on is whether the coupon supports Google Pay, and it is false when
            // there is no coupon. Unchecking reports nothing.
            onOptionSelectedListener(PaymentMethod2.GooglePay(coupon?.supportsGooglePay() ?: false))
        }

    }

    override fun unbind(holder: GooglePayHolder) {
        super.unbind(holder)
        // Cancels this binding's debounced click subscriptions so the old views stop calling into
        // this model. The radio listener stays attached until the next bind replaces it.
        disposable.dispose()
    }

    inner class GooglePayHolder : KotlinEpoxyHolder() {

        val container by bind<ConstraintLayout>(R.id.container)

        val radioBtnGPay by bind<RadioButton>(R.id.radio_btn_g_pay)

        val tvLoginPrompt by bind<TextView>(R.id.tv_login_prompt)

        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful_gpay)

        val containerRemoveCoupon by bind<ConstraintLayout>(R.id.container_remove_coupon)

        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)

        val tvError by bind<TextView>(R.id.tv_error)

        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)

    }


}
