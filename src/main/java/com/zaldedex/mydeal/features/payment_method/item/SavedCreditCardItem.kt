/*
 * Renders one saved credit card as an Epoxy list row: its brand logo, the last four digits, a
 * radio button and error views for a failed payment or an ineligible coupon. bind sets the error
 * state, wires the radio button and two debounced click subscriptions, then sets the logo and
 * number; unbind disposes those subscriptions. Checking the radio button re-runs bindErrorState
 * and reports an ExistingCreditCard for this card to onOptionSelectedListener. Whether the
 * failed-payment message applies is decided per card by matching cardId against
 * failedPaymentMethod.
 */
package com.zaldedex.mydeal.features.payment_method.item

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import analytics.ViewUnmasker
import android.annotation.SuppressLint
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.isAmex
import app.util.isMastercard
import app.util.isUnionPay
import app.util.isVisa
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.CustomerCard
import payment.PaymentMethod2
import com.zaldedex.mydeal.R
import app.ui.extensions.loadImage

@SuppressLint("NonConstantResourceId")
@EpoxyModelClass
abstract class SavedCreditCardItem : EpoxyModelWithHolder<SavedCreditCardItem.SavedCreditCardHolder>() {

    @EpoxyAttribute
    lateinit var customerCard: CustomerCard

    /**
     * Passed unchanged into ExistingCreditCard when the card is checked; its setter is private to
     * this class.
     */
    @EpoxyAttribute
    var couponCode: String = ""
        private set

    @EpoxyAttribute
    var selected: Boolean = false

    /**
     * Its card's cardId is compared with customerCard.cardId to decide whether this particular row
     * shows the unsuccessful state.
     */
    @EpoxyAttribute
    lateinit var failedPaymentMethod: PaymentMethod2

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
     * Reports only checks. The third ExistingCreditCard argument is true only when couponInfo is
     * non-null and supportsWPayCard() returns true. bindErrorState runs first but reads the bound
     * value of selected, which the check itself does not change.
     */
    private fun onCheckedChanged(
        holder: SavedCreditCardHolder,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            bindErrorState(holder)
            onOptionSelectedListener.invoke(
                PaymentMethod2.ExistingCreditCard(
                    customerCard,
                    couponCode,
                    couponInfo?.supportsWPayCard() == true
                )
            )
        }
    }

    /**
     * Chooses between the unsuccessful-payment message, the coupon error and no message; the
     * unsuccessful state takes priority because isSelectedCard is tested first, and the coupon
     * error needs selected to be true.
     */
    private fun bindErrorState(holder: SavedCreditCardHolder) {
        if (isSelectedCard()) {
            // A blank message, including the empty default, falls back to the generic
            // err_payment_unsuccessful string.
            holder.tvUnsuccessful.text = message.ifBlank {
                holder.context.getString(R.string.err_payment_unsuccessful)
            }
            holder.containerUnsuccessful.show()
            holder.containerErr.hide()
        } else {
            if (couponInfo?.supportsWPayCard() == true && selected) {
                holder.containerErr.show()
                holder.tvErrorHeading.text = holder.context.getString(
                    R.string.coupon_not_eligible_error_template,
                    "WPayCard"
                )
                holder.tvError.text = holder.context.getString(R.string.remove_coupon_to_pay_with)
                holder.tvRemoveCoupon.show()
                holder.containerUnsuccessful.hide()
            } else {
                holder.containerErr.hide()
                holder.containerUnsuccessful.hide()
            }
        }
    }

    private fun bindCardLogo(holder: SavedCreditCardHolder) {
        // Brand checks run in this order and the first match wins; any other card type loads its
        // logo from cardImageUrl without centre cropping.
        when {
            customerCard.cardType.isMastercard() -> {
                holder.ivCardLogo.setImageResource(R.drawable.ic_mastercard)
            }
            customerCard.cardType.isVisa() -> {
                holder.ivCardLogo.setImageResource(R.drawable.ic_visa)
            }
            customerCard.cardType.isAmex() -> {
                holder.ivCardLogo.setImageResource(R.drawable.ic_amex)
            }
            customerCard.cardType.isUnionPay() -> {
                holder.ivCardLogo.setImageResource(R.drawable.ic_unionpay)
            }
            else -> {
                holder.ivCardLogo.loadImage(customerCard.cardImageUrl, centerCrop = false)
            }
        }
    }

    /**
     * True only for the selected row whose card matches the failed ExistingCreditCard; for example
     * a failed card with cardId A marks just the selected row for card A, while rows for other
     * cards fall through to the coupon check.
     */
    private fun isSelectedCard(): Boolean {
        return (failedPaymentMethod is PaymentMethod2.ExistingCreditCard) &&
                (failedPaymentMethod as PaymentMethod2.ExistingCreditCard).card.cardId ==
                customerCard.cardId && selected
    }

    override fun bind(holder: SavedCreditCardHolder) {
        super.bind(holder)
        disposable = CompositeDisposable()

        holder.containerUnsuccessful.hide()
        holder.containerErr.hide()

        bindErrorState(holder)

        // Detached first because setting isChecked programmatically would otherwise fire the
        // previous listener, re-running bindErrorState and reporting a selection during bind.
        holder.btnSavedCreditCard.setOnCheckedChangeListener(null)
        holder.btnSavedCreditCard.isChecked = selected
        holder.btnSavedCreditCard.setOnCheckedChangeListener { compoundButton, isChecked ->
            onCheckedChanged(holder, compoundButton, isChecked)
        }

        // on payment method container clicked
        holder.container.onDebouncedClick {
                // This fires the checked-change listener only if the button was unchecked, so
                // clicking an already selected card reports nothing.
                holder.btnSavedCreditCard.isChecked = true
            }.addTo(disposable)

        // adds the click subscription to the disposable of this binding
        holder.tvRemoveCoupon.onDebouncedClick {
                onRemoveCouponListener()
            }.addTo(disposable)

        bindCardLogo(holder)
        holder.tvCardNumber.text = holder.context.getString(
            R.string.credit_card_number,
            if (customerCard.cardNumber.length >= 4) {
                customerCard.cardNumber.takeLast(4)
            } else {
                customerCard.cardNumber
            }
        )

        ViewUnmasker.unmask(holder.btnSavedCreditCard)
        ViewUnmasker.unmask(holder.ivCardLogo)
        ViewUnmasker.unmask(holder.containerUnsuccessful)
    }

    override fun unbind(holder: SavedCreditCardHolder) {
        super.unbind(holder)
        // Disposes only this binding's subscriptions, since bind creates a new CompositeDisposable
        // each time.
        disposable.dispose()
    }

    inner class SavedCreditCardHolder : KotlinEpoxyHolder() {
        val btnSavedCreditCard: RadioButton by bind(R.id.btnSavedCreditCard2)
        val container: ConstraintLayout by bind(R.id.container17)
        val containerErr: ConstraintLayout by bind(R.id.containerErr5)
        val containerUnsuccessful: LinearLayout by bind(R.id.containerUnsuccessful6)
        val ivCardLogo: ImageView by bind(R.id.ivCardLogo2)
        val tvCardNumber: TextView by bind(R.id.tvCardNumber2)
        val tvError: TextView by bind(R.id.tvError6)
        val tvErrorHeading: TextView by bind(R.id.tvErrorHeading6)
        val tvRemoveCoupon: TextView by bind(R.id.tvRemoveCoupon6)
        val tvUnsuccessful: TextView by bind(R.id.tvUnsuccessful5)
    }
}
