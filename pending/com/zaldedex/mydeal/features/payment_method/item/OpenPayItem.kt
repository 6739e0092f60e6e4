/*
 * Renders one selectable payment option row in an Epoxy list and shows at most one status panel
 * below it. `bind` picks the panel from the `selected` flag, `failedPaymentMethod`, the
 * eligibility flags in `info` and `ineligibleItems`; the first matching case wins. It then wires
 * the radio button and click streams. Selection leaves the row only through
 * `onOptionSelectedListener`, and wishlist requests only through `onMoveToWishlist`. Click
 * subscriptions made in `bind` go into a `CompositeDisposable` that `unbind` disposes, so the two
 * calls must alternate.
 */
package com.zaldedex.mydeal.features.payment_method.item

import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.clicks
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.CartLineItem
import com.zaldedex.module.domain.features.checkout.OpenPayInfo
import helper.EdgeToEdgeHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import payment.FailedPaymentMethod

@EpoxyModelClass(layout = R.layout.item_open_pay)
abstract class OpenPayItem : EpoxyModelWithHolder<OpenPayItem.OpenPayViewHolder>() {

    @EpoxyAttribute
    var selected: Boolean = false

    @EpoxyAttribute
    lateinit var info: OpenPayInfo

    @EpoxyAttribute
    lateinit var failedPaymentMethod: FailedPaymentMethod

    @EpoxyAttribute
    lateinit var onOptionSelectedListener: (failedPaymentMethod: FailedPaymentMethod?) -> Unit

    @EpoxyAttribute
    lateinit var onMoveToWishlist: (ineligibleItems: List<CartLineItem>?) -> Unit

    @EpoxyAttribute
    var ineligibleItems: List<CartLineItem> = listOf()

    @EpoxyAttribute
    var errorMessage: String = ""

    /**
     * Recreated on every `bind` and disposed in `unbind`; because it is `lateinit`, calling
     * `unbind` before any `bind` throws.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * Reacts only when the button becomes checked, so a radio being cleared reports nothing; the
     * reported value carries `info.isAvailable`.
     */
    private fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        if (checked) {
            onOptionSelectedListener.invoke(
                FailedPaymentMethod.OptionSelected(info.isAvailable)
            )
        }
    }

    override fun bind(holder: OpenPayViewHolder) {
        super.bind(holder)
        disposable = CompositeDisposable()
        with(holder) {
            // Only one of the unsuccessful, error or login prompt states is shown at a time
            when {
                // A failed attempt on the selected row outranks every eligibility case; a blank
                // `errorMessage` leaves `tvUnsuccessful` with its previous text.
                failedPaymentMethod is FailedPaymentMethod.OptionSelected && selected -> {
                    if (errorMessage.isNotBlank()) tvUnsuccessful.text = errorMessage
                    containerUnsuccessful.show()
                    containerErr.hide()
                    tvRestrictedItems.hide()
                    moveToWishlist.hide()
                    tvLoginPrompt.hide()
                }
                // Every item is restricted, so the heading comes from `info.errorMessage`, or the
                // generic restricted string when that is blank, and no item list is shown.
                info.isAllInEligible && selected -> {
                    containerErr.show()
                    val message = info.errorMessage.ifBlank {
                        context.getString(R.string.err_open_pay_restricted)
                    }
                    tvErrorHeading.text = message
                    tvError.text = context
                            .getString(R.string.err_alternative_payment_method)
                    tvRestrictedItems.hide()
                    moveToWishlist.hide()
                    containerUnsuccessful.hide()
                    tvLoginPrompt.hide()
                }
                // Only some items are restricted. Each one is listed as quantity and deal,
                // separated by blank lines. The wishlist label uses the plural resource with the
                // count, e.g. two items select the plural form for 2 and insert 2.
                !info.isEligible && ineligibleItems.isNotEmpty() && selected -> {
                    containerErr.show()
                    val message = info.errorMessage.ifBlank {
                        context.getString(R.string.err_open_pay_restricted)
                    }
                    tvErrorHeading.text = message
                    tvError.text = context
                            .getString(R.string.err_restricted_additional)
                    tvRestrictedItems.show()
                    tvRestrictedItems.text = ineligibleItems.joinToString("\n\n") {
                        context.getString(
                                R.string.ineligible_item,
                                it.quantity.toString(),
                                it.mainDeal
                        )
                    }
                    moveToWishlist.show()
                    tvMoveToWishlist.text = context.resources.getQuantityString(
                            R.plurals.move_to_wishlist,
                            ineligibleItems.size,
                            ineligibleItems.size
                    )
                    containerUnsuccessful.hide()
                    tvLoginPrompt.hide()
                }
                // With `selected` true this is reached only when `info.isEligible` holds, because
                // the earlier cases catch the ineligible ones. Unselected rows clear the item list
                // and wishlist texts but do not change their visibility.
                info.isEligible || ineligibleItems.isNotEmpty() || !selected -> {
                    if (selected) {
                        containerErr.hide()
                        tvLoginPrompt.show()
                    } else {
                        containerErr.hide()
                        tvRestrictedItems.text = ""
                        tvMoveToWishlist.text = ""
                        tvLoginPrompt.hide()
                    }
                    containerUnsuccessful.hide()
                }
                else -> {
                    // Reached only for a selected row that is not eligible, has no ineligible
                    // items and is not all-ineligible; here the heading uses `info.errorMessage`
                    // with no fallback.
                    containerErr.show()
                    tvErrorHeading.text = info.errorMessage
                    tvError.text = context
                            .getString(R.string.err_alternative_payment_method)
                    tvRestrictedItems.hide()
                    moveToWishlist.hide()
                    containerUnsuccessful.hide()
                    tvLoginPrompt.hide()
                }
            }
            // The listener is removed before the checked state is restored, so rebinding a
            // selected row does not report the selection again.
            btnOpenPay.setOnCheckedChangeListener(null)
            btnOpenPay.isChecked = selected
            btnOpenPay.setOnCheckedChangeListener { button, checked ->
                onCheckedChanged(button, checked)
            }
            tvMoveToWishlist.clicks {
                onMoveToWishlist.invoke(ineligibleItems)
            }.addTo(disposable)
            // Tapping anywhere on the row selects this payment option
            container.clicks {
                // Checking the button triggers the listener above, so a tap on an unselected row
                // reports a selection; on an already checked row the state does not change and
                // nothing fires.
                btnOpenPay.isChecked = true
            }.addTo(disposable)

            EdgeToEdgeHelper.applyTo(containerView)
        }
    }

    override fun unbind(holder: OpenPayViewHolder) {
        super.unbind(holder)
        // Stops the click streams, so a recycled view no longer invokes this model's callbacks.
        disposable.dispose()
    }

    /**
     * Each view is looked up by its id through `KotlinEpoxyHolder.bind` and exposed as a property.
     */
    inner class OpenPayViewHolder : KotlinEpoxyHolder() {
        val btnOpenPay by bind<RadioButton>(R.id.btnOpenPay)
        val container by bind<ConstraintLayout>(R.id.containerOpenPay)
        val containerErr by bind<ConstraintLayout>(R.id.containerPaymentError)
        val containerUnsuccessful by bind<LinearLayout>(R.id.containerPaymentUnsuccessful)
        val moveToWishlist by bind<ConstraintLayout>(R.id.containerMoveToWishlist)
        val tvError by bind<TextView>(R.id.tvPaymentError)
        val tvErrorHeading by bind<TextView>(R.id.tvPaymentErrorHeading)
        val tvLoginPrompt by bind<TextView>(R.id.tvOpenPayLoginPrompt)
        val tvMoveToWishlist by bind<TextView>(R.id.tvMoveToWishlist)
        val tvRestrictedItems by bind<TextView>(R.id.tvRestrictedItems)
        val tvUnsuccessful by bind<TextView>(R.id.tvPaymentUnsuccessfulHeading)
    }
}
