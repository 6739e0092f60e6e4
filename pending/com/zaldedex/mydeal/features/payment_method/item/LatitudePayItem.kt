/*
 * Shows the LatitudePay choice among the payment methods: a selectable row that can show a failure
 * banner, an ineligibility error or a login prompt, and never more than one of them. The model
 * fields (info, failedPaymentMethod, errorText, selected, listener) are assigned before Z3 runs.
 * Z3 derives the panel state from them, links row taps to the radio button, and tracks the tap
 * subscription in a CompositeDisposable that A4 hands to d. A check on the radio flows out to
 * onOptionSelectedListener as a LatitudePayFailure.
 */
package com.zaldedex.mydeal.features.payment_method.item

import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.click
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.checkout.LatitudePayInfo
import com.zaldedex.mydeal.R
import helper.EdgeToEdgeHelper
import payment.FailedPaymentMethod
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class LatitudePayItem : EpoxyModelWithHolder<LatitudePayItem.LatitudePayHolder>() {

    lateinit var info: LatitudePayInfo

    lateinit var failedPaymentMethod: FailedPaymentMethod
    /**
     * Used only in the failure banner branch, and only when non-blank; an empty value keeps the
     * text already in tvUnsuccessful.
     */
    var errorText = ""

    var selected = false


    /**
     * Called with LatitudePayFailure(isIneligible = info.isIneligible) on every change to checked;
     * it is lateinit and must be set before the radio can be checked.
     */
    lateinit var onOptionSelectedListener: (failedPaymentMethod: FailedPaymentMethod) -> Unit

    private lateinit var disposable: CompositeDisposable

    /**
     * Ignores isChecked=false, so losing the selection sends nothing upward.
     */
    private fun onButtonChecked(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) onOptionSelectedListener.invoke(
            FailedPaymentMethod.LatitudePayFailure(
                isIneligible = info.isIneligible
            )
        )
    }

    override fun Z3(holder: LatitudePayHolder) {
        super.Z3(holder)

        // A new container is created on each call; A4 reads it, so it depends on this assignment
        // having happened.
        disposable = CompositeDisposable()

        // A previous attempt with this method failed: show the unsuccessful banner
        if (failedPaymentMethod is FailedPaymentMethod.LatitudePayFailure && selected) {
            with(holder) {
                if (errorText.isNotBlank())
                    tvUnsuccessful.text = errorText
                containerUnsuccessful.show()
                containerErr.hide()
                tvLoginPrompt.hide()
            }
        } else {
            // Once a recorded failure is ruled out, the cases are tried in order: ineligible and
            // selected shows the error panel with info.errorMessage as heading; selected alone
            // shows the login prompt; anything unselected hides all three. Each case writes every
            // panel's visibility, so no earlier state lingers.
            when {
                info.isIneligible && selected -> {
                    with(holder) {
                        containerErr.show()
                        tvErrorHeading.text = info.errorMessage
                        tvError.text = context.getString(R.string.err_alternative_payment_method)
                        containerUnsuccessful.hide()
                        tvLoginPrompt.hide()
                    }
                }
                selected -> {
                    with(holder) {
                        containerUnsuccessful.hide()
                        containerErr.hide()
                        tvLoginPrompt.show()
                    }
                }
                else -> {
                    with(holder) {
                        containerErr.hide()
                        tvLoginPrompt.hide()
                        containerUnsuccessful.hide()
                    }
                }
            }
        }

        holder.btnLatitudePay.apply {
            // The radio mirrors selected; a later check goes to onButtonChecked through the
            // listener attached next.
            isChecked = selected
            setOnCheckedChangeListener { button, isChecked -> onButtonChecked(button, isChecked) }
        }
        // A tap on the container sets the radio to checked; if it already was, no change event
        // fires and the listener is not called again.
        holder.container.click {
            holder.btnLatitudePay.isChecked = true
        }.addTo(disposable)

        EdgeToEdgeHelper.enableEdgeToEdge(holder.containerView)
    }

    override fun A4(holder: LatitudePayHolder) {
        super.A4(holder)

        disposable.d()
    }

    /**
     * The panel ids match those in KlarnaHolder; the row, radio and login prompt ids belong to
     * LatitudePay.
     */
    inner class LatitudePayHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.containerLatitudePay)
        val btnLatitudePay by bind<RadioButton>(R.id.btnLatitudePay)

        val containerErr by bind<ConstraintLayout>(R.id.containerPaymentError)
        val tvErrorHeading by bind<TextView>(R.id.tvPaymentErrorHeading)
        val tvError by bind<TextView>(R.id.tvPaymentError)

        val containerUnsuccessful by bind<LinearLayout>(R.id.containerPaymentUnsuccessful)
        val tvUnsuccessful by bind<TextView>(R.id.tvPaymentUnsuccessfulHeading)
        val tvLoginPrompt by bind<TextView>(R.id.tvLatitudePayLoginPrompt)
    }
}
