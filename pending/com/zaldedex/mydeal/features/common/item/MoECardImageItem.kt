package com.zaldedex.mydeal.features.common.item

import android.view.View
import android.widget.ImageView
import app.product.vo.MoECard
import extensions.loadRoundedImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewEvent
import com.moengage.cards.core.MoECardHelper
import disposables.addTo
import reactive.CompositeDisposable

abstract class MoECardImageItem : EpoxyModelWithHolder<MoECardImageItem.MoECardImageItemHolder>() {

  @EpoxyAttribute lateinit var moECardVO: MoECard
  @EpoxyAttribute lateinit var parseDeepLink: (url: String) -> Unit
  @EpoxyAttribute lateinit var onKnownDeepLink: (deepLinkEvent: MyDealWebViewEvent) -> Unit
  private lateinit var disposable: CompositeDisposable

  override fun Y2(holder: MoECardImageItemHolder) {
    super.Y2(holder)
    // Replaced on every Y2 call, because y3 disposes the previous one. Each click subscription
    // lasts from this bind until that dispose.
    disposable = CompositeDisposable()
    holder.imageView.loadRoundedImage(moECardVO.imageUrl)

    holder.container
      .onDebouncedClick {
        // reports the click on the card to MoEngage
        MoECardHelper
          .b(holder.context, moECardVO.card, moECardVO.imageWidth ?: 0)

        // Cards flagged as app deep links go to onKnownDeepLink with deepLinkTarget. All others
        // hand navigateUrl to parseDeepLink.
        if (moECardVO.isMydealDeepLink) {
          onKnownDeepLink.invoke(moECardVO.deepLinkTarget)
        } else {
          parseDeepLink.invoke(moECardVO.navigateUrl)
        }
      }
      .addTo(disposable)
  }

  // reports the card as shown only the first time
  override fun s3(holder: MoECardImageItemHolder) {
    super.s3(holder)
    // The flag lives on the moECardVO object, so rebinding the same card never repeats the call
    // below.
    if (!moECardVO.isShown) {
      moECardVO.isShown = true
      MoECardHelper.d(holder.context, moECardVO.card)
    }
  }

  override fun y3(holder: MoECardImageItemHolder) {
    super.y3(holder)
    disposable.dispose()
  }

  class MoECardImageItemHolder : KotlinEpoxyHolder() {

    val imageView by bind<ImageView>(R.id.image_view)
    val container by bind<View>(R.id.container)
  }
}
