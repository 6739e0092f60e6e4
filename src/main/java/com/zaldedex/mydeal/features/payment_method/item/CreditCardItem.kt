/*
 * Renders a selectable credit card payment option as an Epoxy model: a radio button, a save-card
 * checkbox, a secure-fields web view and two banners, one for a failed payment and one for a
 * coupon conflict. bind calls bindOptionState, sets the title and radio state, then wires
 * listeners. Radio changes report a selection through onOptionSelectedListener, and checkbox
 * changes rebuild the card option and push it through onFieldsChangeListener via updateErrorState.
 * Click subscriptions go into a CompositeDisposable created in bind and cleared in unbind, so bind
 * must run before unbind.
 */
package com.zaldedex.mydeal.features.payment_method.item

import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import analytics.ViewUnmasker
import app.ui.extensions.dpToPx
import app.util.dim
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView
import com.zaldedex.mydeal.features.payment_method.WPayWebView
import payment.PaymentMethod2
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

/**
 * Builds credit card views for credit card and wpay section
 */
@EpoxyModelClass
abstract class CreditCardItem : EpoxyModelWithHolder<CreditCardItem.ViewHolder>() {
    /**
     * When false, bindOptionState hides the form and both banners, dims the container and attaches
     * no checkbox listener.
     */
    @EpoxyAttribute
    var enabled: Boolean = false

    @EpoxyAttribute
    var checked: Boolean = false

    @EpoxyAttribute
    lateinit var option: PaymentMethod2

    /**
     * Only its type is read: any CreditCard here shows the unsuccessful banner while enabled.
     */
    @EpoxyAttribute
    lateinit var failedPaymentMethod: PaymentMethod2

    @EpoxyAttribute
    var couponInfo: CouponInfo? = null

    @EpoxyAttribute
    lateinit var onOptionSelectedListener: ((option: PaymentMethod2) -> Unit)

    @EpoxyAttribute
    lateinit var onFieldsChangeListener: ((option: PaymentMethod2.CreditCard) -> Unit)

    /**
     * The web view is moved into this holder's container on bind, so one instance can pass between
     * holders.
     */
    @EpoxyAttribute
    var webView: SecureFieldsCreditCardWebView? = null

    /**
     * Treated as dp and converted to pixels in bind, and only applied when the web view already
     * has layout params.
     */
    @EpoxyAttribute
    var webViewHeight: Int? = null

    @EpoxyAttribute
    lateinit var onRemoveCouponListener: (() -> Unit)

    /**
     * When blank, the unsuccessful banner falls back to the err_payment_unsuccessful string.
     */
    @EpoxyAttribute
    var errorMessage: String = ""

    private lateinit var disposable: CompositeDisposable

    private fun handleCheckedChange(
        holder: ViewHolder,
        item: CreditCardItem,
        button: CompoundButton,
        b: Boolean,
    ) {
        if (b) {
            holder.groupForm.show()
            if (item.option is PaymentMethod2.CreditCard) {
                item.onOptionSelectedListener.invoke(item.option)
            } else {
                // For a non-card option such as EmptyPayment, a card option is built from the
                // current checkbox and web view code.
                item.onOptionSelectedListener.invoke(buildCreditCardOption(holder))
            }
        } else {
            holder.groupForm.hide()
            hideErrorViews(holder)
        }
    }

    private fun checkRadioButton(holder: ViewHolder) {
        holder.btnCreditCard.isChecked = true
    }

    private fun buildCreditCardOption(holder: ViewHolder): PaymentMethod2.CreditCard {
        val saveForNxtTime = holder.cbSave.isChecked
        val isSecureFieldValid = isSecureFieldValid()

        // The token is empty when there is no web view or it holds no code.
        val token = webView?.secureFieldCode.orEmpty()

        return PaymentMethod2.CreditCard(token, saveForNxtTime, "WPayCard", isSecureFieldValid)
    }

    private fun isSecureFieldValid(): Boolean {
        val secureFields = webView?.secureFieldCode
        val secureFieldsEmpty = secureFields.isNullOrEmpty()

        return secureFieldsEmpty || couponInfo?.supportsWPayCard() == true
    }

    private fun hideErrorViews(holder: ViewHolder) {
        holder.containerUnsuccessful.hide()
        holder.containerErr.hide()
    }

    private fun bindOptionState(holder: ViewHolder) {
        // The listener is removed first so that setting cbSave.isChecked below does not re-enter
        // updateErrorState through onCheckedChangedRefresh.
        clearCheckedListener(holder)

        if (option is PaymentMethod2.CreditCard) {
            with(option as PaymentMethod2.CreditCard) {
                holder.cbSave.isChecked = saveForNxtTime
            }

            updateErrorState(holder)
        } else if (option is PaymentMethod2.EmptyPayment) {
            // This is later overwritten in bind, which sets isChecked from the checked attribute.
            checkRadioButton(holder)
        }

        if (enabled) {
            setCheckedListener(holder)

            // The form is hidden when the coupon supports WPayCard, matching the coupon banner
            // branch of updateErrorState.
            holder.groupForm.visibility = if (couponInfo?.supportsWPayCard() == true) {
                View.GONE
            } else {
                View.VISIBLE
            }

            webView?.let {
                // The web view is added only when the container holds exactly one child; on a
                // rebind where it is already attached the count is 2, so it is not added twice. It
                // is first detached from any old parent, because Android rejects adding a view
                // that already has a parent.
                if (holder.webViewContainer.childCount == 1) {
                    (it.parent as? ViewGroup)?.removeView(it)
                    it.show()
                    holder.webViewContainer.addView(it)
                }
            }
        } else {
            holder.groupForm.hide()
            hideErrorViews(holder)
            holder.container.dim()
        }
    }

    private fun updateErrorState(holder: ViewHolder) {
        // The option is built before the banners change and is always reported at the end,
        // whichever branch runs.
        val option = buildCreditCardOption(holder)

        // A failed card payment takes precedence over the coupon banner, and the two banners are
        // never shown together.
        if (failedPaymentMethod is PaymentMethod2.CreditCard && enabled) {
            holder.tvUnsuccessful.text =
                errorMessage.ifBlank { holder.context.getString(R.string.err_payment_unsuccessful) }

            holder.containerUnsuccessful.show()

            holder.containerErr.hide()
        } else if (couponInfo?.supportsWPayCard() == true && enabled) {
            // Do not show error texts if payment method was failed
            holder.containerErr.show()
            holder.tvErrorHeading.text =
                holder.context.getString(R.string.payment_coupon_msg_1, "WPayCard")

            holder.tvError.text = holder.context.getString(R.string.payment_coupon_msg_2)

            holder.tvRemoveCoupon.show()

            holder.containerUnsuccessful.hide()

            holder.groupForm.hide()
        } else {
            holder.containerUnsuccessful.hide()
            holder.containerErr.hide()
        }

        // This fires on every call, including during bind whenever the option is a CreditCard.
        onFieldsChangeListener.invoke(option)
    }

    private fun clearCheckedListener(holder: ViewHolder) {
        holder.cbSave.setOnCheckedChangeListener(null)
    }

    private fun setCheckedListener(holder: ViewHolder) {
        holder.cbSave.setOnCheckedChangeListener { button, b ->
            onCheckedChangedRefresh(this, holder, button, b)
        }
    }

    private fun onCheckedChangedRefresh(
        item: CreditCardItem,
        holder: ViewHolder,
        button: CompoundButton,
        b: Boolean,
    ) {
        updateErrorState(holder)
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        // A fresh container is made on each bind; unbind clears the previous one.
        disposable = CompositeDisposable()

        bindOptionState(holder)

        // The title depends only on the runtime type of the web view.
        val optionTitle = if (webView is WPayWebView) {
            R.string.payment_method_credit_card_and_wpay_card
        } else {
            R.string.payment_method_credit_card
        }
        holder.titleTextView.setText(optionTitle)

        // The listener is removed before setting isChecked, so binding the checked state does not
        // fire handleCheckedChange and report a selection.
        holder.btnCreditCard.setOnCheckedChangeListener(null)
        holder.btnCreditCard.isChecked = checked
        holder.btnCreditCard.setOnCheckedChangeListener { b, c ->
            handleCheckedChange(holder, this, b, c)
        }

        if (webView != null && webView?.layoutParams != null) {
            webViewHeight?.let {
                val layoutParams = webView?.layoutParams
                // The converted value is truncated to Int and written back so the layout params
                // take effect.
                layoutParams?.height = holder.webViewContainer.context.dpToPx(it.toFloat()).toInt()
                webView?.layoutParams = layoutParams
            }
        }

        // This reads groupForm visibility, which bindOptionState and updateErrorState set earlier
        // in bind, so it must stay after them.
        holder.cbSave.visibility = if (holder.groupForm.visibility == View.VISIBLE &&
            webView?.hasSingleChild() != true
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        holder.tvRemoveCoupon.onDebouncedClick {
            onRemoveCouponListener.invoke()
        }.addTo(disposable)

        // Tapping the row checks the radio, which fires handleCheckedChange through the listener
        // set above; if it is already checked, no change event occurs.
        holder.container.onDebouncedClick {
            holder.btnCreditCard.isChecked = true
        }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)
    }

    override fun unbind(holder: ViewHolder) {
        super.unbind(holder)

        // This disposes the debounced click subscriptions added in bind.
        disposable.clear()

        clearCheckedListener(holder)
        holder.btnCreditCard.setOnCheckedChangeListener(null)

        // The listeners are already detached, so leaving the radio checked here reports nothing.
        checkRadioButton(holder)
    }

    /**
     * Each property is a delegate from KotlinEpoxyHolder, looked up by view id in the item layout.
     */
    class ViewHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val btnCreditCard by bind<RadioButton>(R.id.btn_credit_card)
        val groupForm by bind<Group>(R.id.group_form)
        val containerErr by bind<ConstraintLayout>(R.id.container_err)
        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)
        val tvError by bind<TextView>(R.id.tv_error)
        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)

        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful)
        val tvUnsuccessful by bind<TextView>(R.id.tv_unsuccessful)
        val cbSave by bind<CheckBox>(R.id.cb_save)
        val webViewContainer by bind<ViewGroup>(R.id.webview_container)
        val titleTextView by bind<TextView>(R.id.title)
    }
}
