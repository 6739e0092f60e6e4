/*
 * Exposes one TextView of a dropdown item layout, stored once by the constructor; the root view is
 * not kept here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDropdownPopupWhiteBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected ItemDropdownPopupWhiteBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
