/*
 * Shows a seller's shipping offer as a title and a description. One of two layouts is chosen by
 * whether offerAmount equals zero: free shipping above minimumAmount, or a reduced price above it.
 * In the zero case the seller name is underlined in the description and the description is
 * tappable. Otherwise the title ends in an underlined clarification and the title is tappable.
 * Click subscriptions made in bind are held in a CompositeDisposable that is created for each bind
 * and disposed in unbind.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.toSpanned
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import com.google.android.material.textview.MaterialTextView
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal

@EpoxyModelClass
abstract class ShippingOfferItem : EpoxyModelWithHolder<ShippingOfferItem.ShippingOfferHolder>() {
  @EpoxyAttribute
  lateinit var offerAmount: BigDecimal

  @EpoxyAttribute
  lateinit var minimumAmount: BigDecimal

  @EpoxyAttribute
  var sellerName: String? = null

  @EpoxyAttribute
  var onClickListener: View.OnClickListener? = null

  /**
   * This is created again on every bind, because anything added to a disposed CompositeDisposable
   * is disposed at once.
   */
  private lateinit var disposable: CompositeDisposable

  private fun buildTitleText(
    context: Context,
    offerAmount: BigDecimal,
    minimumAmount: BigDecimal,
    sellerName: String?
  ): CharSequence {
    // compareTo ignores scale, so 0.00 counts as zero here even though equals would not. Amounts
    // are shown without trailing zeros and in plain notation: for 100.00, stripTrailingZeros gives
    // 1E+2 and toPlainString turns that into 100.
    return if (offerAmount.compareTo(BigDecimal.ZERO) == 0) {
      context.getString(
        R.string.product_delivery_option_offered_free_shipping_title,
        minimumAmount.stripTrailingZeros().toPlainString()
      )
    } else {
      return SpannableStringBuilder().apply {
        append(
          context.getString(
            R.string.product_delivery_option_other_offer_title,
            offerAmount.stripTrailingZeros().toPlainString(),
            minimumAmount.stripTrailingZeros().toPlainString()
          )
        )
        // The length before the clarification is appended is captured as this, so the underline
        // covers only the clarification. For example, a 30-character offer line followed by a
        // 20-character clarification is underlined from 30 to 50.
        with(length) {
          append(
            context.getString(
              R.string.product_delivery_option_clarify_offer,
              sellerName
            )
          )
          setSpan(
            UnderlineSpan(),
            this,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      }.toSpanned()
    }
  }

  private fun buildDescriptionText(
    context: Context,
    offerAmount: BigDecimal,
    sellerName: String?
  ): CharSequence {
    return if (offerAmount.compareTo(BigDecimal.ZERO) == 0) {
      SpannableStringBuilder().apply {
        append(context.getString(R.string.product_delivery_option_offered_free_shipping_description))
        with(length) {
          // A null seller name appends nothing, which leaves a zero-length underline span.
          append(sellerName.orEmpty())
          setSpan(
            UnderlineSpan(),
            this,
            length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
          )
        }
      }.toSpanned()
    } else {
      context.getString(R.string.product_delivery_option_other_offer_description)
    }
  }

  override fun bind(holder: ShippingOfferHolder) {
    super.bind(holder)

    disposable = CompositeDisposable()

    holder.textTitle.let {
      it.text = buildTitleText(
        it.context,
        offerAmount,
        minimumAmount,
        sellerName
      )
    }

    holder.textDescription.let {
      it.text = buildDescriptionText(
        it.context,
        offerAmount,
        sellerName
      )
    }

    // This is the same zero test the text builders use, so the tappable view is always the one
    // carrying the underline.
    if (offerAmount.compareTo(BigDecimal.ZERO) == 0) {
      disposable.add(
        holder.textDescription.onDebouncedClick {
          onClickListener?.onClick(it)
        }
      )
    } else {
      disposable.add(
        holder.textTitle.onDebouncedClick {
          onClickListener?.onClick(it)
        }
      )
    }
  }

  override fun unbind(holder: ShippingOfferHolder) {
    super.unbind(holder)
    // Disposes the click subscriptions added in bind.
    disposable.dispose()
  }

  class ShippingOfferHolder : KotlinEpoxyHolder() {
    val container by bind<ConstraintLayout>(R.id.container)
    val textTitle by bind<MaterialTextView>(R.id.textTitle)
    val textDescription by bind<MaterialTextView>(R.id.textDescription)
  }
}
