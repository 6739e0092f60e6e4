/*
 * An Epoxy model for the empty wishlist: a single continue-shopping button whose debounced clicks
 * call the onContinueShoppingClicked attribute. The click subscription lives from bind to unbind,
 * and disposing the per-bind CompositeDisposable ends it. Because disposable is lateinit, unbind
 * depends on bind having run first.
 */
package com.zaldedex.mydeal.features.wishlist.controller

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.google.android.material.button.MaterialButton
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class WistListEmptyItem : EpoxyModelWithHolder<WistListEmptyItem.WistListEmptyViewHolder>() {

    @EpoxyAttribute
    lateinit var onContinueShoppingClicked: () -> Unit

    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: WistListEmptyViewHolder) {
        super.bind(holder)

        // Each bind makes a new CompositeDisposable to hold the click subscription returned by
        // onDebouncedClick.
        disposable = CompositeDisposable()

        // onDebouncedClick returns a Disposable, which addTo places in the current container so
        // that unbind can release it.
        val clickDisposable = holder.btnContinueShopping.onDebouncedClick {
            onContinueShoppingClicked()
        }

        clickDisposable.addTo(disposable)
    }

    override fun unbind(holder: WistListEmptyViewHolder) {
        super.unbind(holder)
        disposable.dispose()
    }

    class WistListEmptyViewHolder : KotlinEpoxyHolder() {

        val btnContinueShopping by bind<MaterialButton>(R.id.btnContinueShopping)
    }
}
