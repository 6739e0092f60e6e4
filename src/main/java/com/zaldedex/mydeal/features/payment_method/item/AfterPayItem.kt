/*
 * Renders the AfterPay choice in a payment method list as an Epoxy model: a radio button plus
 * error, restricted-item, wishlist, coupon and login-prompt areas whose visibility follows the
 * view data fields. The caller fills the view data and callbacks, and must set the lateinit ones
 * before bind. bind picks one display state from the first matching condition, then wires the
 * radio button and click handlers. When the option is chosen, the callback receives a
 * PaymentMethod2.AfterPay. Click subscriptions live in a CompositeDisposable that bind creates and
 * unbind disposes.
 */
package com.zaldedex.mydeal.features.payment_method.item

import analytics.ViewUnmasker
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.AfterPayInfo
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.mydeal.R
import payment.PaymentMethod2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class AfterPayItem : EpoxyModelWithHolder<AfterPayItem.Holder>() {
    /**
     * Recreated on every bind and disposed in unbind, so handlers from an earlier binding of a
     * recycled holder stop firing.
     */
    private lateinit var disposable: CompositeDisposable

    /*
     * View Data
     */
    var checked = false
    lateinit var info: AfterPayInfo
    /**
     * Only its type is used: bind shows the unsuccessful state when it is an AfterPay instance and
     * the option is checked.
     */
    lateinit var failedPaymentMethod: PaymentMethod2
    var coupon: CouponInfo? = null
    var cartItems: List<CartItem> = emptyList()
    /**
     * Replaces the unsuccessful text only when it is not blank.
     */
    var message: String = ""

    /*
     * Callbacks
     */
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit
    lateinit var onMoveToWishlist: (List<CartItem>) -> Unit
    lateinit var onRemoveCouponListener: () -> Unit

    /**
     * Reacts only to becoming checked. hasErrors is true when the info is blocked or when the
     * coupon's supportsAfterPay returns true. A null coupon counts as false.
     */
    private fun onCheckedChanged(
        buttonView: CompoundButton,
        isChecked: Boolean,
    ) {
        if (isChecked) {
            onOptionSelectedListener(
                PaymentMethod2.AfterPay(
                    hasErrors = info.isBlocked || coupon?.supportsAfterPay() == true,
                ),
            )
        }
    }

    override fun bind(holder: Holder) {
        super.bind(holder)

        disposable = CompositeDisposable()

        // Branches are tried in order and only the first match applies. For example, if the option
        // is checked, failedPaymentMethod is AfterPay and the coupon check is also true, only the
        // unsuccessful state is shown. Every branch except else needs checked, so an unchecked row
        // always clears its error views.
        when {
            failedPaymentMethod is PaymentMethod2.AfterPay && checked -> {
                if (message.isNotBlank()) {
                    holder.tvUnsuccessful.text = message
                }

                holder.containerUnsuccessful.show()
                holder.containerErr.hide()
                holder.tvRestrictedItems.hide()
                holder.moveToWishlist.hide()
                holder.tvLoginPrompt.hide()
            }
            coupon?.supportsAfterPay() == true && checked -> {
                holder.containerErr.show()

                holder.tvErrorHeading.text =
                    holder.context.getString(
                        R.string.checkout_payment_heading_error_group,
                        "AfterPay",
                    )
                holder.tvError.text =
                    holder.context.getString(R.string.checkout_payment_remove_coupon_error)

                holder.tvRestrictedItems.hide()
                holder.moveToWishlist.hide()
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()

                holder.tvRemoveCoupon.show()
            }
            info.isAllInEligible && checked -> {
                holder.containerErr.show()

                holder.tvErrorHeading.text =
                    info.errorMessage.ifBlank {
                        holder.context.getString(R.string.err_after_pay_restricted)
                    }
                holder.tvError.text =
                    holder.context.getString(R.string.checkout_payment_remove_item_error)

                holder.tvRestrictedItems.hide()
                holder.moveToWishlist.hide()
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            }
            // This case lists each restricted cart item and offers to move them to the wishlist.
            !info.isEligible && cartItems.isNotEmpty() && checked -> {
                holder.containerErr.show()

                holder.tvErrorHeading.text =
                    info.errorMessage.ifBlank {
                        holder.context.getString(R.string.err_after_pay_restricted)
                    }
                holder.tvError.text =
                    holder.context.getString(R.string.checkout_payment_remove_delete_error)

                holder.tvRestrictedItems.show()
                holder.tvRestrictedItems.text =
                    cartItems.joinToString(separator = "\n\n") {
                        holder.context.getString(
                            R.string.checkout_payment_restricted_item,
                            it.qty.toString(),
                            it.mainDeal,
                        )
                    }

                holder.moveToWishlist.show()
                holder.tvMoveToWishlist.text =
                    holder.context.resources
                        .getQuantityString(
                            R.plurals.checkout_payment_move_to_wishlist,
                            cartItems.size,
                            cartItems.size,
                        )

                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            }
            !info.isEligible && cartItems.isEmpty() && checked -> {
                holder.containerErr.show()

                // Unlike the branches above, errorMessage is used as is, with no fallback string.
                holder.tvErrorHeading.text = info.errorMessage
                holder.tvError.text =
                    holder.context.getString(R.string.checkout_payment_remove_item_error)

                holder.tvRestrictedItems.hide()
                holder.moveToWishlist.hide()
                holder.containerUnsuccessful.hide()
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
            }
            checked -> {
                holder.containerErr.hide()
                holder.tvLoginPrompt.show()

                holder.containerUnsuccessful.hide()
                holder.tvRemoveCoupon.hide()
            }
            else -> {
                holder.containerErr.hide()
                holder.tvRestrictedItems.text = ""
                holder.tvMoveToWishlist.text = ""
                holder.tvLoginPrompt.hide()
                holder.tvRemoveCoupon.hide()
                holder.containerUnsuccessful.hide()
            }
        }

        // The listener is removed before isChecked is set, so restoring the state during bind does
        // not report a selection. It is attached again afterwards.
        holder.btnAfterPay.setOnCheckedChangeListener(null)
        holder.btnAfterPay.isChecked = checked
        holder.btnAfterPay.setOnCheckedChangeListener(::onCheckedChanged)

        holder.tvMoveToWishlist.onDebouncedClick { onMoveToWishlist(cartItems) }.addTo(disposable)

        holder.tvRemoveCoupon.onDebouncedClick { onRemoveCouponListener() }.addTo(disposable)

        // Tapping anywhere on the row checks the radio button. This calls onCheckedChanged only if
        // the button was unchecked, because CompoundButton notifies only on a real state change.
        holder.container.onDebouncedClick { holder.btnAfterPay.isChecked = true }.addTo(disposable)

        ViewUnmasker.unmask(holder.view)
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Needs a prior bind, since disposable is lateinit.
        disposable.dispose()
    }

    /**
     * Each property looks up its view in the bound layout by resource id.
     */
    inner class Holder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val btnAfterPay by bind<RadioButton>(R.id.btn_after_pay)
        val containerErr by bind<ConstraintLayout>(R.id.container_error)
        val tvErrorHeading by bind<TextView>(R.id.tv_error_heading)
        val tvError by bind<TextView>(R.id.tv_error)
        val tvRestrictedItems by bind<TextView>(R.id.tv_restricted_items)
        val moveToWishlist by bind<ConstraintLayout>(R.id.container_move_to_wishlist)
        val tvMoveToWishlist by bind<TextView>(R.id.tv_move_to_wishlist)
        val tvRemoveCoupon by bind<TextView>(R.id.tv_remove_coupon)
        val containerUnsuccessful by bind<LinearLayout>(R.id.container_unsuccessful)
        val tvUnsuccessful by bind<TextView>(R.id.tv_unsuccessful)
        val tvLoginPrompt by bind<TextView>(R.id.tv_login_prompt)
    }
}
