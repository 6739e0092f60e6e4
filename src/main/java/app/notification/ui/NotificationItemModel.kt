/*
 * Binds one Notification to a list row shown through Epoxy. The bind method fills the image,
 * unread marker, title, message, count label and expiry label, then sets listeners on the row and
 * on the delete text. Those listeners pass the bound notification to the onClick and onDelete
 * lambdas. Each bind creates a CompositeDisposable that the next unbind disposes, and unbind also
 * resets the image and the unread marker. The inner holder finds its views by resource id.
 */
package app.notification.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.R
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.invisible
import com.zaldedex.module.common.show
import com.zaldedex.module.domain.utils.extractDays
import app.ui.extensions.loadImage
import notification.Notification
import notification.NotificationKind
import io.reactivex.disposables.CompositeDisposable

/**
 * Set notification, onClick and onDelete before bind runs, because all three are lateinit and are
 * read there or by its listeners.
 */
abstract class NotificationItemModel : EpoxyModelWithHolder<NotificationItemModel.NotificationViewHolder>() {

    lateinit var notification: Notification

    lateinit var onClick: (Notification) -> Unit

    lateinit var onDelete: (Notification) -> Unit

    /**
     * Assigned only in bind, so calling unbind before any bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var disposable: CompositeDisposable

    /**
     * The clicked view is ignored, and the lambda receives whichever notification is assigned when
     * the click happens.
     */
    private fun dispatchClick(view: View) {
        onClick(notification)
    }

    private fun dispatchDelete(view: View) {
        onDelete(notification)
    }

    /**
     * A blank expiresIn hides the label. A day count of 1 or more picks a quantity string that
     * uses the count both to choose the form and as its argument, so 3 days gives the plural form
     * formatted with 3. A count of 0 or less uses a fixed string instead.
     */
    private fun bindExpiry(holder: NotificationViewHolder) {
        if (notification.expiresIn.isBlank().not()) {
            holder.tvExpiry.show()
            val days = extractDays(notification.expiresIn)
            val txt =
                if (days >= 1) holder.context.resources.getQuantityString(
                    2131820550,
                    days,
                    days
                ) else
                    holder.context.getString(2131952096)
            holder.tvExpiry.text = txt
        } else {
            holder.tvExpiry.hide()
        }
    }

    private fun bindCountLabel(holder: NotificationViewHolder) {
        // The when has no else branch, so it compiles only while these six cases cover every
        // NotificationKind. Most kinds use a quantity string keyed by count. MentionKind formats
        // count into a plain string, and SystemKind ignores count.
        holder.tvReceivedTime.text = when (val kind = notification.kind) {
            is NotificationKind.CommentKind -> holder.context.resources.getQuantityString(
                2131820545,
                kind.count,
                kind.count
            )
            is NotificationKind.FollowKind -> holder.context.resources.getQuantityString(
                2131820546,
                kind.count,
                kind.count
            )
            is NotificationKind.LikeKind -> holder.context.resources.getQuantityString(
                2131820547,
                kind.count,
                kind.count
            )
            is NotificationKind.MentionKind -> holder.context.resources.getString(
                2131952038,
                kind.count
            )
            is NotificationKind.ShareKind -> holder.context.resources.getQuantityString(
                2131820548,
                kind.count,
                kind.count
            )
            is NotificationKind.SystemKind -> holder.context.getString(2131952112)
        }
    }

    override fun bind(holder: NotificationViewHolder) {
        super.bind(holder)

        // A new instance on every bind replaces the one that the previous unbind handled.
        disposable = CompositeDisposable()

        // A blank URL hides the image view instead of loading it.
        if (notification.imageUrl.isBlank().not()) {
            holder.ivImg.show()
            holder.ivImg.loadImage(notification.imageUrl, 2131231127)
        } else {
            holder.ivImg.hide()
        }

        // Read notifications have the marker made invisible rather than hidden, which matches what
        // unbind sets.
        if (notification.isUnread) {
            holder.ivUnread.show()
        } else {
            holder.ivUnread.invisible()
        }

        holder.tvTitle.text = notification.title
        holder.tvMessage.text = notification.message

        bindCountLabel(holder)
        bindExpiry(holder)

        // Listeners are set again on every bind so that they read the notification bound at that
        // moment.
        holder.container.setOnClickListener { dispatchClick(it) }
        holder.tvDelete.setOnClickListener { dispatchDelete(it) }
    }

    override fun unbind(holder: NotificationViewHolder) {
        super.unbind(holder)

        // Acts on the instance created by the matching bind.
        disposable.dispose()

        // Resets the image and unread marker before the holder is reused, and the next bind sets
        // both again.
        holder.ivImg.hide()
        holder.ivUnread.invisible()
    }


    /**
     * The holder is inner, so each one belongs to a model instance, and every view is looked up by
     * its id through the bind delegate.
     */
    inner class NotificationViewHolder : KotlinEpoxyHolder() {
        val container by bind<ConstraintLayout>(R.id.container)
        val ivUnread by bind<ImageView>(R.id.ivUnread)
        val tvTitle by bind<TextView>(R.id.tvTitle)
        val tvMessage by bind<TextView>(R.id.tvMessage)
        val ivImg by bind<ImageView>(R.id.ivImg)
        val tvExpiry by bind<TextView>(R.id.tvExpiry)
        val tvReceivedTime by bind<TextView>(R.id.tvReceivedTime)
        val tvDelete by bind<TextView>(R.id.tvDelete)
    }
}
