/*
 * Shows a card image and, on a debounced tap, first reports the click to MoECardHelper, then
 * routes it to onKnownDeepLink or parseDeepLink depending on the card. The click subscription
 * lives in a CompositeDisposable that bind creates and unbind disposes, so bind must run before
 * unbind. The shown report is sent on attach and is guarded by a flag on the card object itself,
 * so it fires once per card object.
 */
package com.zaldedex.mydeal.features.common.item

import android.view.View
import android.widget.ImageView
import app.product.vo.MoECard
import app.ui.extensions.loadRoundedImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.moengage.cards.core.MoECardHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class MoECardImageItem : EpoxyModelWithHolder<MoECardImageItem.MoECardImageItemHolder>() {

  @EpoxyAttribute lateinit var moECardVO: MoECard
  @EpoxyAttribute lateinit var parseDeepLink: (url: String) -> Unit
  @EpoxyAttribute lateinit var onKnownDeepLink: (deepLinkEvent: MyDealWebViewEvent) -> Unit
  /**
   * Recreated on every bind so that unbind only disposes the click subscription of the current
   * binding.
   */
  private lateinit var disposable: CompositeDisposable

  override fun bind(holder: MoECardImageItemHolder) {
    super.bind(holder)
    disposable = CompositeDisposable()
    holder.imageView.loadRoundedImage(moECardVO.getImageUrl())

    holder.container
      .onDebouncedClick {
        // reports the click on the card to MoEngage
        MoECardHelper
          .cardClicked(holder.context, moECardVO.card, moECardVO.getImageWidth() ?: 0)

        // Known deep links skip URL parsing; any other card hands its navigate URL to
        // parseDeepLink, or an empty string when there is none.
        if (moECardVO.isMydealDeepLink()) {
          onKnownDeepLink.invoke(moECardVO.deepLinkTarget)
        } else {
          parseDeepLink.invoke(moECardVO.getNavigateUrl() ?: "")
        }
      }
      .addTo(disposable)
  }

  // reports the card as shown only the first time
  override fun onViewAttachedToWindow(holder: MoECardImageItemHolder) {
    super.onViewAttachedToWindow(holder)
    // The flag is stored on moECardVO, not on the view, so detaching, reattaching or rebinding the
    // same card object does not report it again.
    if (!moECardVO.isShown) {
      moECardVO.setShown(true)
      MoECardHelper.cardShown(holder.context, moECardVO.card)
    }
  }

  override fun unbind(holder: MoECardImageItemHolder) {
    super.unbind(holder)
    disposable.dispose()
  }

  class MoECardImageItemHolder : KotlinEpoxyHolder() {

    val imageView by bind<ImageView>(R.id.image_view)
    val container by bind<View>(R.id.container)
  }
}
