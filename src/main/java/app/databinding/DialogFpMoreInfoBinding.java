/*
 * Holds final, typed references to a dialog layout's root ConstraintLayout and its two text views.
 * A subclass passes them in through the protected constructor, which stores each one once, so the
 * fields never change for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogFpMoreInfoBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView descriptionText;

    /**
     * Views are assigned by parameter position, so callers must pass the root layout, then the
     * title, then the description, in that order.
     */
    protected DialogFpMoreInfoBinding(Object bindingComponent, View root_, int localFieldCount, ConstraintLayout rootLayout, MaterialTextView titleText, MaterialTextView descriptionText) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
