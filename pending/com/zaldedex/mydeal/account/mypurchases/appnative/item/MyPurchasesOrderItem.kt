/*
 * Renders one order in the native purchases list as an Epoxy model. The attributes supply the
 * order, the seller name and the click callbacks, and bind pushes them into the ViewHolder views.
 * bind first resets views that an earlier order may have changed. It then sets the status badge
 * and tracking from order.status, and finally runs the seller, delivery and product binders in a
 * fixed order. Because bindProductDetails runs last, an available product hides any tracking views
 * set up earlier.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative.item

import android.annotation.SuppressLint
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.ImageLoader
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.setClickListener
import com.zaldedex.module.common.setVisible
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.module.domain.features.productdetails.model.LinkType
import com.zaldedex.mydeal.account.R
import com.google.android.material.textview.MaterialTextView
import purchases.Order
import purchases.ProductDetails
import purchases.TrackingEvent

@EpoxyModelClass
abstract class MyPurchasesOrderItem : EpoxyModelWithHolder<MyPurchasesOrderItem.ViewHolder>() {

    /**
     * This is the source of every value shown; bind reads its status, tracking events, links and
     * details.
     */
    @EpoxyAttribute
    lateinit var order: Order

    /**
     * An empty name hides the seller line instead of showing a blank label.
     */
    @EpoxyAttribute
    lateinit var sellerName: String

    /**
     * Called when the last tracking event's link is not an external URL; it receives the order id
     * converted to Long.
     */
    @EpoxyAttribute
    lateinit var trackOrderClickListener: (orderId: Long) -> Unit

    /**
     * Receives the URL of the last tracking event when that link's type is EXTERNAL_URL.
     */
    @EpoxyAttribute
    lateinit var trackOrderViaWebviewClickListener: (orderTrackingUrl: String) -> Unit

    @EpoxyAttribute
    lateinit var needHelpClickListener: () -> Unit

    @EpoxyAttribute
    lateinit var onOrderClickListener: () -> Unit

    /**
     * Wired only when the status is OnHold and showOnHoldTip is true.
     */
    @EpoxyAttribute
    lateinit var onHoldTipClickListener: () -> Unit

    /**
     * Shared by the description text and the product image; it is not called when the product has
     * no link.
     */
    @EpoxyAttribute
    lateinit var onShowPDPClickListener: (link: Link) -> Unit

    /**
     * Reachable only when order.link is non-null, because the button is hidden otherwise.
     */
    @EpoxyAttribute
    lateinit var onLeaveReviewClickListener: (link: Link) -> Unit

    /**
     * Wired only when productDetails.isAvailable is true.
     */
    @EpoxyAttribute
    lateinit var onDownloadVoucherClickListener: () -> Unit

    /**
     * Joins every event's tracking number, each followed by a newline, then appends the carrier if
     * there is one. Example: numbers A1 and B2 with carrier X give A1\nB2\nX; no events and no
     * carrier give an empty string.
     */
    private fun buildTrackingText(carrier: String?, trackingEvents: List<TrackingEvent>?): String {
        var result = ""

        trackingEvents?.forEach { result += it.trackingNumber + "\n" }

        if (!carrier.isNullOrEmpty()) {
            result += carrier
        }

        return result
    }

    /**
     * Hides both the tracking text block and the track button, for statuses and products that must
     * not offer tracking.
     */
    private fun hideTracking(holder: ViewHolder) {
        holder.trackingContainer.hide()
        holder.trackOrderButton.hide()
    }

    /**
     * Uses the date of the last tracking event as the delivery date. With a date, only the
     * delivered container shows; without one, both containers end hidden.
     */
    private fun bindDelivered(holder: ViewHolder, order: Order) {
        val deliveryDate = order.trackingEvents?.lastOrNull()?.date

        // Each branch returns the container that must end hidden. The empty branch also hides the
        // details container itself, so both disappear.
        val containerToHide = if (deliveryDate.isNullOrEmpty()) {
            holder.containerDeliveryDetails.hide()
            holder.containerDelivered
        } else {
            holder.containerDelivered.show()
            holder.tvDelivered.text = deliveryDate
            holder.containerDeliveryDetails
        }

        containerToHide.hide()
    }

    /**
     * Delivered orders show the delivery date instead of the free-text details, so they return
     * early after bindDelivered.
     */
    private fun bindDeliveryDetails(holder: ViewHolder, order: Order) {
        if (order.status == "Delivered") {
            bindDelivered(holder, order)
            return
        }

        // Cleared here because a reused holder may still show the delivered container from an
        // earlier Delivered order.
        holder.containerDelivered.hide()

        order.deliveryDetails.let {
            when (it.isNullOrEmpty()) {
                true -> holder.containerDeliveryDetails.hide()
                false -> {
                    holder.containerDeliveryDetails.show()
                    holder.tvDeliveryDetails.text = it

                    // Highlighted orders colour the text with R.color.b and others with R.color.a.
                    // The colour is set on every bind so a reused view does not keep the wrong
                    // one.
                    val color = if (order.isHighlighted) {
                        R.color.b
                    } else {
                        R.color.a
                    }
                    holder.tvDeliveryDetails.setTextColor(holder.tvDeliveryDetails.context.getColor(color))
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindProductDetails(holder: ViewHolder, order: Order) {
        // An available product swaps tracking for the voucher button. Since bind calls this after
        // the status branch, it overrides any tracking shown there.
        if (order.productDetails?.isAvailable == true) {
            holder.run {
                hideTracking(this)
                downloadVoucherButton.show()
                downloadVoucherButton.setClickListener { onDownloadVoucherClickListener() }
            }
        } else {
            holder.downloadVoucherButton.hide()
        }

        // When productDetails is null, a null URL goes to ImageLoader and the description below
        // gets a null name.
        ImageLoader.load(holder.imageMerchandise, order.productDetails?.imageUrl, R.drawable.t, true)
        holder.tvDealDescription.text = order.productDetails?.name
        // The link is read at click time, so for a product with no link both clicks do nothing.
        holder.tvDealDescription.setClickListener { order.productDetails?.link?.let { onShowPDPClickListener(it) } }
        holder.imageMerchandise.setClickListener { order.productDetails?.link?.let { onShowPDPClickListener(it) } }
        // The secondary description is hidden when it is null or empty, so no blank line takes up
        // space.
        when (order.dealDescription2.isNullOrEmpty()) {
            true -> holder.tvDealDescription2.hide()
            false -> {
                holder.tvDealDescription2.text = order.dealDescription2
                holder.tvDealDescription2.show()
            }
        }
        // The quantity text is built in code, which is why this method suppresses SetTextI18n.
        holder.tvQty.text = "Qty: ${order.quantity}"
    }

    /**
     * R.string.p formats the seller name into the label; an empty name hides the view.
     */
    private fun bindSellerName(holder: ViewHolder, sellerName: String) =
        with(holder.tvSellerName) {
            when (sellerName.isNotEmpty()) {
                true -> {
                    text = context.getString(R.string.p, sellerName)
                    show()
                }
                false -> hide()
            }
        }

    /**
     * Called only for Refunded orders; bind hides this container beforehand for every other
     * status.
     */
    private fun bindRefundedDetails(holder: ViewHolder, order: Order) {
        when (order.refundedDetails.isNullOrEmpty()) {
            true -> holder.containerRefundedDetails.hide()
            false -> {
                holder.containerRefundedDetails.show()
                holder.tvRefundedDetails.text = order.refundedDetails
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: ViewHolder) {
        val context = holder.tvOrderStatus.context

        // These reset views that only some statuses show, since Epoxy reuses holders across
        // orders. Without this, an OnHold tip or a refund block could appear on an unrelated
        // order.
        holder.imageTip.hide()
        holder.containerRefundedDetails.hide()
        holder.tvOrderStatus.show()

        // PendingDispatch and OnHold never show tracking. Every other status derives its tracking
        // from the last event.
        when (order.status) {
            "PendingDispatch" -> {
                holder.run {
                    tvOrderStatus.background.setTint(context.getColor(R.color.b))
                    tvOrderStatus.text = tvOrderStatus.context.getString(R.string.m)
                    hideTracking(this)
                }
            }

            "OnHold" -> {
                holder.run {
                    tvOrderStatus.background.setTint(context.getColor(R.color.f))
                    tvOrderStatus.text = tvOrderStatus.context.getString(R.string.h)
                    // The tip's listener is attached only when the tip is shown; the reset at the
                    // top keeps the tip hidden otherwise.
                    order.showOnHoldTip.also {
                        if (it) {
                            imageTip.show()
                            imageTip.setClickListener { onHoldTipClickListener() }
                        }
                    }
                    hideTracking(this)
                }
            }
            else -> {
                // Null or empty event lists hide tracking. Only the last event decides visibility,
                // the button and the link, but the text lists the numbers of all events.
                order.trackingEvents?.let { trackingEvents ->
                    if (trackingEvents.isNotEmpty()) {
                        val trackingEvent = trackingEvents.last()

                        if (trackingEvent.trackingNumber.isNullOrEmpty()) {
                            holder.trackingContainer.hide()
                        } else {
                            holder.trackingContainer.show()
                            holder.tvTrackingNumber.text =
                                buildTrackingText(trackingEvent.carrier, order.trackingEvents)
                        }

                        // The button shows only when the last event has a link, but the listener
                        // below is set either way.
                        holder.trackOrderButton.setVisible(trackingEvent.link != null)
                        // External tracking links open in a web view, otherwise tracking goes by order id.
                        holder.trackOrderButton.setOnClickListener {
                            if (trackingEvent.link?.type == LinkType.EXTERNAL_URL) {
                                trackingEvent.link?.url?.let { url -> trackOrderViaWebviewClickListener(url) }
                            } else {
                                // When order.id is null, no callback runs.
                                order.id?.toLong()?.let { orderId -> trackOrderClickListener(orderId) }
                            }
                        }
                    } else {
                        hideTracking(holder)
                    }
                } ?: hideTracking(holder)

                // This second pass sets the badge. Processing, NotAvailable and unknown statuses
                // hide it. Dispatched, Delivered and Refunded show the raw status string on a
                // tinted background.
                when (order.status) {
                    "Processing" -> {
                        holder.tvOrderStatus.hide()
                    }
                    "Dispatched" -> {
                        holder.tvOrderStatus.background.setTint(context.getColor(R.color.b))
                        holder.tvOrderStatus.text = order.status
                    }
                    "Delivered" -> {
                        holder.tvOrderStatus.background.setTint(context.getColor(R.color.d))
                        holder.tvOrderStatus.text = order.status
                    }
                    "NotAvailable" -> {
                        holder.tvOrderStatus.hide()
                    }
                    "Refunded" -> {
                        holder.tvOrderStatus.background.setTint(context.getColor(R.color.h))
                        holder.tvOrderStatus.text = order.status
                        bindRefundedDetails(holder, order)
                    }
                    else -> {
                        holder.tvOrderStatus.hide()
                    }
                }
            }
        }

        // These run after the status branch, and the order matters. bindProductDetails may hide
        // tracking set above, and bindDeliveryDetails checks the status again.
        bindSellerName(holder, sellerName)
        bindDeliveryDetails(holder, order)
        bindProductDetails(holder, order)

        holder.tvOrderNumber.text = order.id.toString()

        // The listener is replaced on each bind, so it calls the callback of the model currently
        // bound.
        holder.needHelpButton.setOnClickListener {
            needHelpClickListener()
        }

        // The review button appears only when the order has a link; otherwise it is hidden so a
        // reused view does not keep a stale button.
        order.link?.let { link ->
            holder.leaveReviewButton.show()
            holder.leaveReviewButton.setOnClickListener { onLeaveReviewClickListener(link) }
        } ?: holder.leaveReviewButton.hide()
    }

    /**
     * This layout must contain every id the ViewHolder looks up.
     */
    override fun getDefaultLayout(): Int = R.layout.m

    /**
     * Each property looks up its view by id through bindView from KotlinEpoxyHolder.
     */
    class ViewHolder : KotlinEpoxyHolder() {
        val tvSellerName: MaterialTextView by bindView(R.id.s0)
        val tvOrderNumber: MaterialTextView by bindView(R.id.m0)
        val imageTip: AppCompatImageView by bindView(R.id.C)
        val tvOrderStatus: MaterialTextView by bindView(R.id.n0)

        val downloadVoucherButton: AppCompatButton by bindView(R.id.o)

        val trackOrderButton: AppCompatButton by bindView(R.id.f0)

        val tvTrackingNumber: MaterialTextView by bindView(R.id.v0)

        val trackingContainer: LinearLayoutCompat by bindView(R.id.g0)

        val tvDeliveryDetails: MaterialTextView by bindView(R.id.l0)

        val containerDeliveryDetails: LinearLayoutCompat by bindView(R.id.g)

        val tvDelivered: MaterialTextView by bindView(R.id.k0)

        val containerDelivered: LinearLayoutCompat by bindView(R.id.f)

        val tvRefundedDetails: MaterialTextView by bindView(R.id.r0)

        val containerRefundedDetails: LinearLayoutCompat by bindView(R.id.i)

        val needHelpButton: AppCompatButton by bindView(R.id.M)
        val leaveReviewButton: AppCompatButton by bindView(R.id.F)

        val imageMerchandise: AppCompatImageView by bindView(R.id.B)
        val tvDealDescription: MaterialTextView by bindView(R.id.i0)
        val tvDealDescription2: MaterialTextView by bindView(R.id.j0)
        val tvQty: MaterialTextView by bindView(R.id.p0)
    }
}
