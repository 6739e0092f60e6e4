/*
 * Binds one cart product row: name, quantity, formatted subtotal, optional variant text, optional
 * pre-sale ship date and product image, all inside a SwipeLayout. Most tap targets forward to a
 * callback the caller supplies. The remove text is the exception: it only toggles the swipe panel
 * open or closed. Rx-based listeners are collected in a CompositeDisposable that is created on
 * each bind and disposed in unbind. Plain View listeners are replaced on every bind.
 */
package com.zaldedex.mydeal.features.cart.item

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onClick
import app.ui.extensions.loadImage
import com.zaldedex.mydeal.R
import com.daimajia.swipe.SwipeLayout
import com.google.android.material.textview.MaterialTextView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class ProductItem : EpoxyModelWithHolder<ProductItem.Holder>() {

    lateinit var productName: String
    var quantity: Int = 0
    lateinit var productImgUrl: String
    lateinit var variantOptionString: String
    var subTotal: Double = 0.0
    var onImageClick: ((view: View) -> Unit)? = null
    var onProductNameClick: ((view: View) -> Unit)? = null
    var onMoveToWishlistClick: ((view: View) -> Unit)? = null
    var onDeleteClick: ((view: View) -> Unit)? = null
    var onQtyClick: ((view: View) -> Unit)? = null

    /**
     * Created fresh in each bind and disposed in unbind, so unbind relies on a preceding bind
     * having initialised it.
     */
    private lateinit var disposable: CompositeDisposable

    // Pre-sale date
    var preSaleDate: String = ""

    override fun bind(holder: Holder) {
        super.bind(holder)

        val ctx = holder.context

        disposable = CompositeDisposable()

        // Set product variables
        holder.tvProductName.text = productName
        holder.tvItemQtyValue.text = quantity.toString()
        // subTotal is the format argument of R.string.dollar_amount_2_places. The default 0.0 is
        // still formatted and shown rather than hidden.
        holder.tvProductSubTotal.text = ctx.getString(R.string.dollar_amount_2_places, subTotal)

        // Empty variant text hides the view instead of leaving a blank line. Both branches set
        // visibility so a recycled holder never keeps the previous row's state.
        if (variantOptionString.isEmpty()) {
            holder.tvVariantOption.visibility = View.GONE
        } else {
            holder.tvVariantOption.visibility = View.VISIBLE
            holder.tvVariantOption.text = variantOptionString
        }

        // Pre-sale date display
        if (preSaleDate.isEmpty()) {
            // An empty string means no pre-sale, so both the tag and the date are hidden.
            holder.tvPresaleTag.visibility = View.GONE
            holder.tvPresaleDate.visibility = View.GONE
        } else {
            holder.tvPresaleTag.visibility = View.VISIBLE
            holder.tvPresaleDate.visibility = View.VISIBLE

            val label = ctx.getString(R.string.ships_on_presale_date, preSaleDate)
            val startIndex = 0
            // setSpan treats endIndex as exclusive, so characters 0 through 8 are coloured black;
            // an eleven-character label gets its first nine characters recoloured and the last two
            // keep the view's colour. The formatted label must be at least nine characters long,
            // or setSpan throws.
            val endIndex = 9

            val spannable = SpannableString(label)

            val colorSpan = ForegroundColorSpan(Color.BLACK)
            spannable.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.tvPresaleDate.setText(spannable, TextView.BufferType.SPANNABLE)
        }

        holder.ivProductImg.loadImage(
            productImgUrl,
            placeHolderRes = R.drawable.img_place_holder
        )

        // Set listeners
        onMoveToWishlistClick?.let {
            // Subscribed only when a callback exists, and the subscription ends when unbind
            // disposes the container.
            holder.btnMoveToWishlist.onClick(it).addTo(disposable)
        }

        holder.tvRemove.onClick {
            // Toggles the swipe panel from its current state without calling any callback.
            if (holder.swipeLayout.openStatus == SwipeLayout.Status.Open) {
                holder.swipeLayout.close()
            } else {
                holder.swipeLayout.open()
            }
        }.addTo(disposable)

        // When the callback is null, setOnClickListener receives null, which removes any listener
        // a previous bind left on this recycled view. The same pattern repeats for the quantity,
        // image and name views.
        holder.btnDelete.setOnClickListener(onDeleteClick?.let { l ->
            object : View.OnClickListener {
                override fun onClick(view: View) = l.invoke(view)
            }
        })

        holder.tvItemQtyValue.setOnClickListener(onQtyClick?.let { l ->
            object : View.OnClickListener {
                override fun onClick(view: View) = l.invoke(view)
            }
        })

        holder.ivProductImg.setOnClickListener(onImageClick?.let { l ->
            object : View.OnClickListener {
                override fun onClick(view: View) = l.invoke(view)
            }
        })

        holder.tvProductName.setOnClickListener(onProductNameClick?.let { l ->
            object : View.OnClickListener {
                override fun onClick(view: View) = l.invoke(view)
            }
        })
    }

    override fun unbind(holder: Holder) {
        super.unbind(holder)
        // Ends the remove toggle and, if it was set, the wishlist subscription, so a recycled
        // holder does not fire an old model's callbacks.
        disposable.dispose()
    }

    class Holder : KotlinEpoxyHolder() {

        val tvProductName: MaterialTextView by bind(R.id.tvProductName)
        val tvVariantOption: MaterialTextView by bind(R.id.tvVariantOption)
        val tvProductSubTotal: MaterialTextView by bind(R.id.tvProductSubTotal)
        val ivProductImg: ImageView by bind(R.id.ivProductImg)
        val btnMoveToWishlist: MaterialTextView by bind(R.id.btnMoveToWishlist)
        val btnDelete: MaterialTextView by bind(R.id.btnDelete)
        val swipeLayout: SwipeLayout by bind(R.id.swipeLayout)
        val tvItemQtyValue: MaterialTextView by bind(R.id.tvQtyValue)
        val tvRemove: MaterialTextView by bind(R.id.tvRemove)
        val tvPresaleTag: MaterialTextView by bind(R.id.tvPresaleTag)
        val tvPresaleDate: MaterialTextView by bind(R.id.tvPresaleDate)
    }
}
