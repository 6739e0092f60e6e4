/*
 * Binds a card whose tap runs the onClick attribute through a debounced click listener. The
 * subscription is held in a CompositeDisposable created fresh on each bind and disposed on unbind,
 * so a recycled card drops the old handler.
 */
package app.checkout.epoxy

import analytics.ViewUnmasker
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import art.shelli.customer.R
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class MyDealForestModel : EpoxyModelWithHolder<MyDealForestModel.MyDealForestHolder>() {

    @EpoxyAttribute
    @set:JvmName("setOnClick2")
    var onClick: ((View) -> Unit)? = null

    /**
     * Assigned only in bind, so unbind depends on bind having run on this model first.
     */
    private lateinit var disposable: CompositeDisposable

    override fun bind(holder: MyDealForestHolder) {
        super.bind(holder)
        ViewUnmasker.unmask(holder.view)

        disposable = CompositeDisposable()
        // When onClick is null, nothing is subscribed and the new disposable stays empty.
        onClick?.let {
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
        val cardMyDealForest: ConstraintLayout by bind(R.id.cardMyDealForest)
    }
}
