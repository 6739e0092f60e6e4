/*
 * Builds a wrapping row of buy-now-pay-later tiles inside a FlexboxLayout, one inflated tile per
 * entry in options, in list order. Each tile's click reports a PaymentMethod2 whose flag is true
 * when that provider reports the customer ineligible or blocked, or when the coupon supports it.
 * bind rebuilds the tiles and collects the click subscriptions in a fresh CompositeDisposable, and
 * unbind disposes all of them together.
 */
package com.zaldedex.mydeal.features.payment_method.item

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import android.view.LayoutInflater
import app.databinding.ItemBnplBinding
import analytics.ViewUnmasker
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.domain.features.checkout.AfterPayInfo
import com.zaldedex.module.domain.features.checkout.CouponInfo
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info
import com.zaldedex.module.domain.features.checkout.ZipPayInfo
import com.google.android.flexbox.FlexboxLayout
import payment.PaymentMethod2
import payment.options.PaymentOption

abstract class SectionBNPLItem : EpoxyModelWithHolder<SectionBNPLItem.SectionBNPLHolder>() {

    lateinit var options: List<PaymentOption>
    lateinit var zipPayInfo: ZipPayInfo
    lateinit var afterPayInfo: AfterPayInfo
    lateinit var paypalPi4Info: PaypalPi4Info
    var coupon: CouponInfo? = null
    lateinit var onOptionSelectedListener: (PaymentMethod2) -> Unit
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: SectionBNPLHolder) {
        super.bind(holder)

        disposable = CompositeDisposable()

        // A recycled holder still holds the tiles from its last bind, so without clearing, a
        // rebind would append a second set.
        holder.container.removeAllViews()
        // An empty options list leaves the container empty.
        options.forEach { option ->
            val binding = ItemBnplBinding.inflate(LayoutInflater.from(holder.context))
            // Each click subscription is collected so unbind can dispose it
            when (option) {
                is PaymentOption.ZipPayOption -> {
                    binding.imageView.setImageResource(R.drawable.ic_zipmoney)
                    // The flag is read when the click happens, from the fields at that moment. For
                    // example, an eligible ZipPayInfo with a null coupon gives false, and the same
                    // info with a coupon whose supportsZipPay returns true gives true.
                    binding.frameLayout.onDebouncedClick {
                        onOptionSelectedListener.invoke(
                            PaymentMethod2.ZipPay(
                                zipPayInfo.isIneligible() ||
                                    coupon?.supportsZipPay() == true
                            )
                        )
                    }.addTo(disposable)
                }
                is PaymentOption.AfterPayOption -> {
                    binding.imageView.setImageResource(R.drawable.ic_afterpay)
                    binding.frameLayout.onDebouncedClick {
                        onOptionSelectedListener.invoke(
                            PaymentMethod2.AfterPay(
                                afterPayInfo.isBlocked ||
                                    coupon?.supportsAfterPay() == true
                            )
                        )
                    }.addTo(disposable)
                }
                is PaymentOption.PaypalPi4Option -> {
                    binding.imageView.setImageResource(R.drawable.img_paypal_pay_later_payment_option)
                    binding.frameLayout.onDebouncedClick {
                        onOptionSelectedListener.invoke(
                            PaymentMethod2.PaypalPi4(
                                paypalPi4Info.isIneligible() ||
                                    coupon?.supportsPaypal() == true
                            )
                        )
                    }.addTo(disposable)
                }
                else -> Unit
            }
            // Options of any other type still reach this line, so they are added as tiles with no
            // image set and no click handler.
            holder.container.addView(binding.root)
        }

        ViewUnmasker.unmask(holder.view)
    }

    override fun unbind(holder: SectionBNPLHolder) {
        super.unbind(holder)
        // One dispose call stops the click handlers of every tile built in the last bind.
        disposable.dispose()
    }

    inner class SectionBNPLHolder : KotlinEpoxyHolder() {
        val container by bind<FlexboxLayout>(R.id.container)
    }
}
