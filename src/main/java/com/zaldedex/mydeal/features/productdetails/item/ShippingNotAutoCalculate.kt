/*
 * Shows a notice that shipping cannot be calculated automatically for a chosen postal suburb, with
 * a reset action. bind builds the notice text from the suggestion's value. It always wires tvReset
 * to onResetSelectedPostal, which is lateinit and must be set before bind.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.mydeal.R
import app.ui.extensions.applyClickableWords

@EpoxyModelClass
abstract class ShippingNotAutoCalculate : EpoxyModelWithHolder<ShippingNotAutoCalculate.ShippingNotAutoCalculateHolder>() {

  @EpoxyAttribute
  var postalSuburb: PostalSuburbSuggestion? = null

  @EpoxyAttribute
  lateinit var onResetSelectedPostal: () -> Unit

  override fun bind(holder: ShippingNotAutoCalculateHolder) {
    super.bind(holder)

    // With no suggestion, tvSelectOption's text is cleared; only the reset listener is set.
    holder.tvSelectOption.text = null
    // The prefix string is formatted with the suggestion's value. The action string is then passed
    // to applyClickableWords together with the bold font and the primary_light colour, and the
    // trailing empty lambda is that call's handler.
    postalSuburb?.let {
      val calculatePrefix = holder.tvSelectOption.context.getString(R.string.pdp_shipping_is_not_auto_calculate_desc, it.value)
      val calculateSuffix = holder.context.getString(R.string.pdp_shipping_is_not_auto_calculate_action)

      // the highlighted words get no click action
      holder.tvSelectOption.text = calculatePrefix.applyClickableWords(
        holder.context,
        null,
        R.font.font_bold,
        holder.context.getColor(R.color.primary_light),
        arrayOf(calculateSuffix)
      ) {
      }
    }

    // This is set outside the let, so the reset action works whether or not a suggestion is
    // present.
    holder.tvReset.setOnClickListener { onResetSelectedPostal() }
  }

  class ShippingNotAutoCalculateHolder : KotlinEpoxyHolder() {
    val tvSelectOption by bind<TextView>(R.id.tvSelectOption)
    val tvReset by bind<TextView>(R.id.tvReset)
  }
}
