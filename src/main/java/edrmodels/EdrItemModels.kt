/*
 * Epoxy models for the EDR rewards list, and the EpoxyController builders that add them. Each
 * model keeps its values in private fields, set through chained setters that return the model by
 * apply, and bind copies those fields into the views of its layout. Each builder creates a fresh
 * model, runs the caller's initializer on it and only then adds it to the controller. The three
 * reward builders all produce EdrRewardItemModel and differ only in name.
 */
package edrmodels

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.zaldedex.mydeal.R

/** The linked card's number. */
class EdrLinkedItemModel : EpoxyModel<View>() {
    /**
     * Empty until set, so a model built without it shows a blank card number.
     */
    private var cardNumber: String = ""

    fun cardNumber(cardNumber: String) = apply { this.cardNumber = cardNumber }

    override fun getDefaultLayout(): Int = R.layout.item_edr_linked

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.edrCardNumber).text = cardNumber
    }
}

/** The points balance with the line towards the next reward; a tap goes back to the account hub. */
class EdrBalanceItemModel : EpoxyModel<View>() {
    private var points: Long? = null
    private var description: String = ""
    private var onClick: () -> Unit = {}

    /**
     * Null is accepted here; bind shows it as 0, so null gives "0" and 1250 gives "1250" inside
     * the edr_points string.
     */
    fun points(points: Long?) = apply { this.points = points }

    fun description(description: String) = apply { this.description = description }

    fun onClick(onClick: () -> Unit) = apply { this.onClick = onClick }

    /**
     * Shares item_edr_reward with EdrRewardItemModel, so both bind the same edrRewardValue and
     * edrRewardDescription views.
     */
    override fun getDefaultLayout(): Int = R.layout.item_edr_reward

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.edrRewardValue).text =
            view.context.getString(R.string.edr_points, (points ?: 0L).toString())
        view.findViewById<TextView>(R.id.edrRewardDescription).text = description
        // The listener calls whatever onClick holds at bind time; if it was never set, that is the
        // empty lambda and a tap does nothing.
        view.setOnClickListener { onClick() }
    }
}

/** A reward choice: its dollars (none for Qantas points) and its text; a tap opens the rewards listing. */
class EdrRewardItemModel : EpoxyModel<View>() {
    private var dollars: Double? = null
    private var description: String = ""
    /**
     * Nullable, unlike the balance model's handler, so a reward with no handler gets no listener
     * at all.
     */
    private var onClick: (() -> Unit)? = null

    fun dollars(dollars: Double?) = apply { this.dollars = dollars }

    fun description(description: String) = apply { this.description = description }

    fun onClick(onClick: () -> Unit) = apply { this.onClick = onClick }

    override fun getDefaultLayout(): Int = R.layout.item_edr_reward

    override fun bind(view: View) {
        view.findViewById<TextView>(R.id.edrRewardValue).text =
            dollars?.let { view.context.getString(R.string.edr_dollar_sign, it.toString()) }.orEmpty()
        view.findViewById<TextView>(R.id.edrRewardDescription).text = description
        // When no handler is set, null is passed, which replaces any listener an earlier bind left
        // on a reused view.
        view.setOnClickListener(onClick?.let { action -> View.OnClickListener { action() } })
    }
}

/** No card linked yet: link one, or sign up to the program. */
class EdrUnlinkedItemModel : EpoxyModel<View>() {
    private var onLinkCardClick: () -> Unit = {}
    private var onSignUpClick: () -> Unit = {}

    fun onLinkCardClick(onLinkCardClick: () -> Unit) = apply { this.onLinkCardClick = onLinkCardClick }

    fun onSignUpClick(onSignUpClick: () -> Unit) = apply { this.onSignUpClick = onSignUpClick }

    override fun getDefaultLayout(): Int = R.layout.item_edr_unlinked

    override fun bind(view: View) {
        view.findViewById<View>(R.id.edrLinkCard).setOnClickListener { onLinkCardClick() }
        view.findViewById<View>(R.id.edrSignUp).setOnClickListener { onSignUpClick() }
    }
}

inline fun EpoxyController.edrLinkedItemModel(modelInitializer: EdrLinkedItemModel.() -> Unit) {
    EdrLinkedItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.edrBalanceItemModel(modelInitializer: EdrBalanceItemModel.() -> Unit) {
    EdrBalanceItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.edrBankForChristmasItemModel(modelInitializer: EdrRewardItemModel.() -> Unit) {
    EdrRewardItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.edrAutomaticSavingsItemModel(modelInitializer: EdrRewardItemModel.() -> Unit) {
    EdrRewardItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.edrQantasItemModel(modelInitializer: EdrRewardItemModel.() -> Unit) {
    EdrRewardItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.edrUnlinkedItemModel(modelInitializer: EdrUnlinkedItemModel.() -> Unit) {
    EdrUnlinkedItemModel().apply(modelInitializer).addTo(this)
}
