/*
 * Holds final, typed references to a dialog layout's edit text, divider view and four text views.
 * The protected constructor sets each one once from views a subclass supplies. The root is not
 * kept here, so a subclass that needs it must hold it in its own field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogNotifyMeBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final View dividerView;
    @NonNull
    public final MaterialTextView hintText;
    @NonNull
    public final MaterialTextView helperText;
    @NonNull
    public final MaterialTextView counterText;
    @NonNull
    public final MaterialTextView errorText;

    /**
     * Each view lands in the field at its parameter position, so arguments must follow this order.
     */
    protected DialogNotifyMeBinding(Object bindingComponent, View root_, int localFieldCount, AppCompatEditText inputField, View dividerView, MaterialTextView hintText, MaterialTextView helperText, MaterialTextView counterText, MaterialTextView errorText) {
        super(bindingComponent, root_, localFieldCount);
        this.inputField = inputField;
        this.dividerView = dividerView;
        this.hintText = hintText;
        this.helperText = helperText;
        this.counterText = counterText;
        this.errorText = errorText;
    }
}
