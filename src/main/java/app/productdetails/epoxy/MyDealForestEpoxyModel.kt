/*
 * Binds a card whose clicks go through onDebouncedClick to an optional callback. Each bind makes a
 * new CompositeDisposable that holds the click subscription, and unbind disposes it. The
 * disposable is lateinit, so unbind only works after a bind.
 */
package app.productdetails.epoxy

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class MyDealForestEpoxyModel : EpoxyModelWithHolder<MyDealForestEpoxyModel.MyDealForestHolder>() {
    @EpoxyAttribute
    var onClickCallback: ((View) -> Unit)? = null

    // Store disposables
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: MyDealForestHolder) {
        super.bind(holder)

        // A disposed CompositeDisposable disposes anything added to it later, so each bind needs a
        // fresh one.
        disposable = CompositeDisposable()

        // With a null callback nothing is subscribed, and the card gets no debounced click
        // handling.
        onClickCallback?.let {
            holder.cardMyDealForest
                .onDebouncedClick(it)
                .addTo(disposable)
        }
    }

    override fun unbind(holder: MyDealForestHolder) {
        super.unbind(holder)
        disposable.dispose()
    }

    class MyDealForestHolder : KotlinEpoxyHolder() {
        val cardMyDealForest by bind<ConstraintLayout>(R.id.card_mydealforest)
    }
}
