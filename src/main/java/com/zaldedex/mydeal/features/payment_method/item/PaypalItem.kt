/*
 * Renders the PayPal row of a payment-method list as an Epoxy model that shows one of three
 * panels: a failed-payment message, a coupon restriction or the normal fields. bind restores the
 * radio state while its listener is detached, then reattaches the listener, so only later changes
 * reach handleCheckedChange. That handler and bindCheckedState both go through updateViews, which
 * picks a panel by priority, and unchecking hides all three. Click subscriptions live in a
 * CompositeDisposable that is created on each bind and disposed in unbind.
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
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.PaypalAgreement
import com.zaldedex.mydeal.R
import io.reactivex.disposables.CompositeDisposable
import payment.PaymentMethod2
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass(layout = R.layout.item_paypal)
abstract class PaypalItem : EpoxyModelWithHolder<PaypalItem.PaypalHolder>() {

    @EpoxyAttribute
    var selected = false

    @EpoxyAttribute
    var errorMessage: String = ""

    @EpoxyAttribute
    var agreement: PaypalAgreement? = null

    /**
     * Must be set before updateViews runs, or reading this lateinit throws. Only a
     * PaymentMethod2.Paypal value brings up the failure panel.
     */
    @EpoxyAttribute
    lateinit var failedPaymentMethod: PaymentMethod2

    @EpoxyAttribute
    var coupon: CouponInfo? = null

    /**
     * Affects only tvPaypalPay, and only when the row is bound as selected. The remove-coupon text
     * is shown by updateViews instead.
     */
    @EpoxyAttribute
    var removeCouponVisible: Boolean = false

    @EpoxyAttribute
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit

    @EpoxyAttribute
    lateinit var onRemoveCouponListener: () -> Unit

    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: PaypalHolder) {
        super.bind(holder)

        disposable = CompositeDisposable()

        // Runs before the radio is restored, so a selected row gets its panels from the selected
        // attribute rather than from a checked-change callback. tvPaypalPay's visibility is set
        // only here.
        bindCheckedState(holder)
        holder.btnPaypal.setOnCheckedChangeListener(null)
        holder.btnPaypal.isChecked = selected
        // From this point, user changes reach handleCheckedChange, which both redraws the panels
        // and reports the choice.
        holder.btnPaypal.setOnCheckedChangeListener { buttonView, isChecked ->
            handleCheckedChange(holder, buttonView, isChecked)
        }

        holder.tvRemoveCoupon.onDebouncedClick {
            onRemoveCouponListener()
        }.addTo(disposable)

        // Tapping anywhere on the row selects this option
        holder.container.onDebouncedClick {
            // Checking fires the listener above. If the button is already checked nothing fires,
            // so repeated taps do not report the choice again.
            holder.btnPaypal.isChecked = true
        }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)
    }

    private fun bindCheckedState(holder: PaypalHolder) {
        if (selected) {
            updateViews(holder)
            holder.tvPaypalPay.isVisible = removeCouponVisible
        }
    }

    /**
     * Checking redraws the panels before reporting. The reported flag is whether the coupon
     * supports PayPal, and it is false when there is no coupon.
     */
    private fun handleCheckedChange(holder: PaypalHolder, buttonView: CompoundButton, isChecked: Boolean) {

        if (isChecked) {

            updateViews(holder)

            onOptionSelectedListener(PaymentMethod2.Paypal(coupon?.supportsPaypal() ?: false))

        } else {
            // Unchecking hides every panel, leaving only the row's other views.
            holder.containerUnsuccessful.hide()
            holder.containerFields.hide()

            holder.containerErr.hide()
        }
    }

    // Shows either the failed-payment message, the coupon restriction or the normal fields
    private fun updateViews(holder: PaypalHolder) {

        // A failure recorded against PayPal takes priority over the coupon check. With
        // failedPaymentMethod set to Paypal and a coupon that supports PayPal, the unsuccessful
        // panel shows and the coupon panel stays hidden. A blank errorMessage, including the
        // default empty string, uses the generic text.
        if (failedPaymentMethod is PaymentMethod2.Paypal) {

            holder.tvUnsuccessful.text =
                errorMessage.takeIf { it.isNotBlank() }
                    ?: holder.context.getString(R.string.err_payment_unsuccessful)

            holder.containerUnsuccessful.show()

            holder.containerFields.hide()
            holder.containerErr.hide()


        } else if (coupon?.supportsPaypal() == true) {
            holder.containerErr.show()

            holder.tvErrorHeading.text =
                holder.context.getString(
                    R.string.checkout_coupon_error_message_payment_method,
                    "Paypal"
                )

            holder.tvError.text =
                holder.context.getString(R.string.checkout_coupon_error_message_payment_method_error)

            // This method shows the remove-coupon text but never hides it, so in the other
            // branches it keeps whatever visibility it already had.
            holder.tvRemoveCoupon.show()

            holder.containerUnsuccessful.hide()
            holder.containerFields.hide()

        } else {
            holder.containerUnsuccessful.hide()
            holder.containerErr.hide()

            holder.containerFields.show()
        }

    }

    override fun unbind(holder: PaypalHolder) {
        super.unbind(holder)
        // Cancels this binding's debounced click subscriptions. The radio listener stays attached
        // until the next bind replaces it.
        disposable.dispose()
    }

    inner class PaypalHolder : KotlinEpoxyHolder() {

        val container by bind<ConstraintLayout>(R.id.container_paypal)

        val containerFields by bind<ConstraintLayout>(R.id.container_fields)

        val containerErr by bind<ConstraintLayout>(R.id.container_err)

        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)

        val tvError by bind<TextView>(R.id.tv_error)

        val tvPaypalPay by bind<TextView>(R.id.tv_paypal_pay)

        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)

        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful)

        val tvUnsuccessful by bind<TextView>(R.id.tv_failed_description)

        val btnPaypal by bind<RadioButton>(R.id.btnPaypal)
    }

}
