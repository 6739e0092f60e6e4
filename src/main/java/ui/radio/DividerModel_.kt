/*
 * Adds an optional bind listener to DividerModel for Epoxy, using the item_divider layout and a
 * holder built without its parent, with setters returning this for chaining. Epoxy calls
 * handlePreBind and then handlePostBind around each bind. Both check that the model was not
 * changed after it was added to a controller, and the post-bind check runs after the listener.
 */
package ui.radio

import android.view.ViewParent
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener

/**
 * The model Epoxy's processor makes from [DividerModel]: a one-line divider whose container
 * margins a bind listener may set.
 */
class DividerModel_ : DividerModel(), GeneratedModel<DividerModel.DividerHolder> {

    private var onModelBoundListener: OnModelBoundListener<DividerModel_, DividerHolder>? = null

    override fun getDefaultLayout(): Int = R.layout.item_divider

    override fun createNewHolder(parent: ViewParent): DividerHolder = DividerHolder()

    override fun id(id: CharSequence?): DividerModel_ {
        super.id(id)
        return this
    }

    /**
     * onMutation runs before the field changes, so Epoxy can reject the change when the model is
     * already added to a controller.
     */
    fun onBind(listener: OnModelBoundListener<DividerModel_, DividerHolder>?): DividerModel_ {
        onMutation()
        onModelBoundListener = listener
        return this
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: DividerHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: DividerHolder, position: Int) {
        onModelBoundListener?.onModelBound(this, view, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    /**
     * Only whether a listener is set counts, not which one, so two models that differ only in
     * their listener instance are equal; hashCode uses the same 1 or 0 term to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is DividerModel_ && super.equals(other) &&
            (onModelBoundListener == null) == (other.onModelBoundListener == null)

    override fun hashCode(): Int = 31 * super.hashCode() + if (onModelBoundListener != null) 1 else 0
}
