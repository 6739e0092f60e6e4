/*
 * Epoxy model that wires the link-card and join-now buttons, found through its holder's delegated
 * views, to callbacks the caller assigns.
 */
package app.payment.epoxy

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.button.MaterialButton

abstract class LinkCardEpoxyModel : EpoxyModelWithHolder<LinkCardEpoxyModel.LinkCardHolder>() {
    /**
     * Must be set before a bound button is tapped, because the listener reads it only on click, so
     * an unset callback fails at that moment rather than at bind.
     */
    lateinit var onLinkCardClicked: () -> Unit

    lateinit var onJoinNowClicked: () -> Unit

    override fun bind(holder: LinkCardHolder) {
        super.bind(holder)
        holder.btnLinkCard.setOnClickListener {
            onLinkCardClicked()
        }
        holder.btnJoinNow.setOnClickListener {
            onJoinNowClicked()
        }
    }

    inner class LinkCardHolder : KotlinEpoxyHolder() {
        val btnLinkCard: MaterialButton by bind(R.id.btn_link_card)
        val btnJoinNow: MaterialButton by bind(R.id.btn_join_now)
    }
}
