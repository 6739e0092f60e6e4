/*
 * Renders one selectable header button in a product specification list. bind copies the label and
 * the selection flag onto the button, and it routes debounced taps to the optional onClick
 * callback. label is lateinit, so it must be set on the model before bind runs.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.graphics.Color
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R

@EpoxyModelClass
abstract class ProductSpecHeaderItem : EpoxyModelWithHolder<ProductSpecHeaderItem.ProductSpecHeaderHolder>() {

  @EpoxyAttribute
  lateinit var label: String

  @EpoxyAttribute
  var selected: Boolean = false

  @EpoxyAttribute
  var onClick: (() -> Unit)? = null

  override fun bind(holder: ProductSpecHeaderHolder) {
    super.bind(holder)

    with(holder.btnHeaderTitle) {
      setText(label)
      // The selected state goes onto the view for state-based drawables, but the text colour is
      // still picked explicitly below: white when selected, primary_dark otherwise.
      isSelected = selected

      if (selected) {
        setTextColor(Color.WHITE)
      } else {
        setTextColor(
          ContextCompat.getColor(context, R.color.primary_dark)
        )
      }

      onDebouncedClick {
        // onClick is read when the tap happens, so a null callback makes the tap do nothing.
        onClick?.invoke()
      }
    }
  }

  class ProductSpecHeaderHolder : KotlinEpoxyHolder() {

    val btnHeaderTitle by bind<AppCompatButton>(R.id.btnHeaderTitle)
  }
}
