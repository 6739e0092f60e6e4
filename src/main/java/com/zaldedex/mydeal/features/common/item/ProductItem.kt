/*
 * Binds a ProductItemVO into a product tile: image, deal labels, shipping, save and sold-out
 * badges, price block, rating, wishlist icon, reward roundel and a tile click listener. isSoldOut
 * overrides most of these, hiding the labels, best-price text, shipping badge, save label and
 * price block. The wishlist tap runs through a debounced subscription held in a
 * CompositeDisposable that bind creates and unbind disposes. Views are recycled, so every branch
 * sets visibility and content explicitly rather than relying on a previous state.
 */
package com.zaldedex.mydeal.features.common.item

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import app.product.vo.ProductItemVO
import app.ui.extensions.applyClickableWords
import app.ui.extensions.applyStrikethroughWords
import app.ui.extensions.loadImage
import androidx.appcompat.content.res.AppCompatResources
import analytics.ViewUnmasker
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.invisible
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import com.google.android.material.textview.MaterialTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import java.util.Locale

abstract class ProductItem : EpoxyModelWithHolder<ProductItem.ProductItemHolder>() {
  @EpoxyAttribute lateinit var productItemVO: ProductItemVO
  @EpoxyAttribute lateinit var clickListener: View.OnClickListener
  @EpoxyAttribute lateinit var onWishIconClicked: (isSavedToWishlist: Boolean) -> Unit
  @EpoxyAttribute var animateWishIcon: Boolean = false
  /**
   * DoNotHash leaves this out of the model's equality, so changing only this flag does not make
   * Epoxy rebind; its new value takes effect at the next bind caused by another change.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  var wishlistProcessing: Boolean = false
  @EpoxyAttribute var showRemoveIcon: Boolean = false

  private lateinit var disposable: CompositeDisposable

  override fun bind(holder: ProductItemHolder) {
    super.bind(holder)
    ViewUnmasker.unmask(holder.view)
    // A new composite on each bind. Only the wishlist click below is added to it; unbind
    // disposes it.
    disposable = CompositeDisposable()
    holder.imageProduct.loadImage(
      productItemVO.imageUrl,
      placeHolderRes = R.drawable.ic_product_placeholder,
      centerCrop = false
    )

    // setup labels
    holder.saleLabelContainer.removeAllViews()
    // The container has just been cleared, so a sold-out product or a null saleLabelList leaves it
    // empty instead of keeping a recycled tile's labels.
    if (!productItemVO.isSoldOut) {
      productItemVO.saleLabelList?.forEach { dealLabel ->
        holder.saleLabelContainer.addView(
          holder.createLabelView(holder.context, dealLabel),
          LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
          )
        )
      }

      // INVISIBLE rather than GONE keeps the space reserved so the tile layout does not shift.
      holder.textBestPrice.visibility =
        if (productItemVO.isPriceDrop) View.VISIBLE else View.INVISIBLE
    } else {
      holder.textBestPrice.visibility = View.INVISIBLE
    }

    // setup sold out label container
    holder.soldOutContainer.visibility =
      if (productItemVO.isSoldOut) View.VISIBLE else View.INVISIBLE

    // setup free shipping container
    val shippingLabelType: ShippingLabelType = productItemVO.shippingLabelType ?: ShippingLabelType.UNKNOWN
    // Shown only for a known shipping type on a product that is not sold out; the text below is
    // still set for a sold-out product, but stays hidden.
    holder.freeShippingContainer.visibility =
      if (shippingLabelType != ShippingLabelType.UNKNOWN && !productItemVO.isSoldOut) View.VISIBLE else View.INVISIBLE
    holder.textFreeShipping.text = when (shippingLabelType) {
      ShippingLabelType.UNKNOWN -> ""
      else -> holder.context.getString(productItemVO.shippingLabelTextRes)
    }

    holder.textViewProductTitle.text = productItemVO.title

    // hide the save text label container
    if (productItemVO.shouldHideSaveTextLabel) {
      // GONE removes the space entirely, unlike the INVISIBLE used below when the label merely has
      // no content.
      holder.textDiscount.visibility = View.GONE
    } else {
      // setup save label
      holder.textDiscount.visibility =
        if (productItemVO.saveLabel != null && !productItemVO.isSoldOut) View.VISIBLE else View.INVISIBLE

      // The text is formatted even when saveLabel is null; the view is invisible in that case.
      holder.textDiscount.text =
        holder.context.getString(R.string.product_listing_product_save, productItemVO.saveLabel)
    }

    // setup price layout
    val pricingItem = productItemVO.primaryPricingItem
    // The price block needs a primary pricing item and stock; otherwise both the block and the
    // was-price are hidden in the else branch.
    if (pricingItem != null && !productItemVO.isSoldOut) {
      holder.containerPriceDetails.visibility = View.VISIBLE
      // A FROM_SELL_PRICE shows the "from" prefix and left-aligns the price; every other type
      // centres the price with no prefix.
      holder.txtFrom.visibility =
        if (pricingItem.priceType == PriceType.FROM_SELL_PRICE) View.VISIBLE else View.GONE
      holder.textNewPrice.gravity =
        if (pricingItem.priceType == PriceType.FROM_SELL_PRICE) Gravity.START else Gravity.CENTER

      holder.textNewPrice.text =
        productItemVO.formatPrice(Locale.US, pricingItem.price)

      with(holder.textWasPrice) {
        visibility =
          if (productItemVO.secondaryPricingItem?.price != null) View.VISIBLE else View.GONE

        // Visibility was set just above from the same null check, so here the secondary price is
        // present and the ZERO fallback only satisfies the non-null type.
        if (visibility == View.VISIBLE) {
          val secondaryPrice: BigDecimal =
            productItemVO.secondaryPricingItem?.price
              ?: BigDecimal.ZERO
          val secondaryPriceString: String =
            productItemVO.formatPrice(Locale.US, secondaryPrice).orEmpty()

          // The secondary price is formatted into the primaryPriceLabelRes string; a resource id
          // of 0 means no label and clears the text.
          if (productItemVO.primaryPriceLabelRes != 0) {
            // WAS_PRICE strikes through the price words, and RRP colours them with the accent
            // colour through applyClickableWords with an empty click action; any other or null
            // type gives an empty text while the view stays visible.
            val sequence: CharSequence = when (productItemVO.secondaryPricingItem?.priceType) {
              PriceType.WAS_PRICE -> {
                val text = context.getString(
                  productItemVO.primaryPriceLabelRes,
                  secondaryPriceString
                )
                text.applyStrikethroughWords(
                  context,
                  2131296263, // font resource
                  arrayOf(secondaryPriceString)
                ) {}
              }
              PriceType.RRP -> {
                val text = context.getString(
                  productItemVO.primaryPriceLabelRes,
                  secondaryPriceString
                )

                text.applyClickableWords(
                  context,
                  null,
                  2131296263, // font resource
                  context.getColor(R.color.text_accent_color_dark),
                  arrayOf(secondaryPriceString)
                ) {}
              }
              else -> {
                ""
              }
            }

            text = sequence
          } else {
            text = ""
          }
        }
      }
    } else {
      holder.containerPriceDetails.visibility = View.INVISIBLE
      holder.textWasPrice.visibility = View.INVISIBLE
    }

    with(holder.ratingBar) {
      // A rating of 0 or less hides both the bar and the score; the values are still assigned.
      visibility = if (productItemVO.avgRating <= 0) View.INVISIBLE else View.VISIBLE
      rating = productItemVO.avgRating
    }
    with(holder.textScore) {
      visibility = if (productItemVO.avgRating <= 0) View.INVISIBLE else View.VISIBLE
      // The score text is built from reviewCount, not from avgRating.
      text = holder.context.getString(R.string.product_details_score, productItemVO.reviewCount)
    }

    // A tile whose wishlist request is still processing keeps the icon visible even when
    // canAddToWishList is false.
    holder.ivWishlist.visibility =
      if (productItemVO.canAddToWishList || wishlistProcessing) View.VISIBLE else View.GONE

    // Animate wishStateIcon
    if (animateWishIcon) {
      // While animating, the icon is hidden and the progress bar is shown only through its alpha,
      // so the bar always keeps its place in the layout.
      holder.ivWishlist.invisible()
      holder.progressWishlist.alpha = 1f
    } else {
      holder.progressWishlist.alpha = 0f
    }

    with(holder.ivWishlist) {
      // If canAddToWishList and wishlistProcessing are both false, no image is set, but the icon
      // is GONE in that case, so a stale recycled image is not seen.
      when {
        productItemVO.canAddToWishList && productItemVO.isSavedToWishList ->
          setImageResource(R.drawable.ic_wishlist_red)
        productItemVO.canAddToWishList && !productItemVO.isSavedToWishList ->
          setImageResource(R.drawable.ic_wishlist_gray)
        wishlistProcessing -> {
          setImageResource(R.drawable.ic_wishlist_red)
        }
      }

      onDebouncedClick {
        // Passes the requested new state, e.g. a saved item sends false to ask for removal.
        onWishIconClicked.invoke(!productItemVO.isSavedToWishList)
      }.addTo(disposable)
    }

    holder.tvEdrPoints.visibility =
      if (productItemVO.edrRoundelLabel == null) View.GONE else View.VISIBLE
    // The text appearance is applied only when a roundel label exists; otherwise the view is GONE.
    productItemVO.edrRoundelLabel?.let {
      holder.tvEdrPoints.text = it
      holder.tvEdrPoints.setTextAppearance(productItemVO.edrRoundelStyleRes)
    }

    // A plain listener replaces any earlier one on the recycled view, so it needs no disposal.
    holder.container.setOnClickListener(clickListener)
  }

  override fun unbind(holder: ProductItemHolder) {
    super.unbind(holder)
    disposable.dispose()
  }

  class ProductItemHolder : KotlinEpoxyHolder() {

    val container by bind<View>(R.id.container)
    val saleLabelContainer by bind<LinearLayout>(R.id.containerDealsLabels)
    val imageProduct by bind<AppCompatImageView>(R.id.image)
    val freeShippingContainer by bind<ViewGroup>(R.id.containerFreeShipping)
    val textFreeShipping by bind<TextView>(R.id.textFreeShipping)
    val soldOutContainer by bind<ViewGroup>(R.id.containerSoldOut)
    val textViewProductTitle by bind<MaterialTextView>(R.id.textViewProductTitle)
    val textDiscount by bind<MaterialTextView>(R.id.textDiscount)
    val containerPriceDetails by bind<ConstraintLayout>(R.id.containerPriceDetails)
    val textScore by bind<MaterialTextView>(R.id.textScore)
    val txtFrom by bind<MaterialTextView>(R.id.txtFrom)
    val textBestPrice by bind<MaterialTextView>(R.id.textBestPricePromise)
    val textNewPrice by bind<MaterialTextView>(R.id.textNewPrice)
    val textWasPrice by bind<MaterialTextView>(R.id.textWasPrice)
    val ratingBar by bind<AppCompatRatingBar>(R.id.rating)
    val ivWishlist by bind<ImageView>(R.id.ivWishlist)
    val progressWishlist by bind<ProgressBar>(R.id.progressWishlist)
    val tvEdrPoints by bind<TextView>(R.id.tvEdrPoints)

    /**
     * The view is inflated without a parent, so layout parameters from its root are dropped; the
     * caller supplies WRAP_CONTENT parameters when adding it.
     */
    fun createLabelView(context: Context, dealLabel: DisplayLabelVO) =
      (LayoutInflater.from(context).inflate(R.layout.product_display_label, null) as TextView)
        .apply {
          text = dealLabel.text
          setTextColor(context.getColor(dealLabel.textColorRes))
          setBackgroundResource(dealLabel.backgroundColorRes)

          // An icon resource id of 0 means no icon, and since each label is a new view there is no
          // old drawable to clear.
          if (dealLabel.iconRes != 0) {
            setCompoundDrawablesWithIntrinsicBounds(
              AppCompatResources.getDrawable(context, dealLabel.iconRes),
              null,
              null,
              null
            )
          }
        }
  }
}
