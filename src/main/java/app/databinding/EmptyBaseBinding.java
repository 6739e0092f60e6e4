package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields of its own. ViewDataBinding holds only the root.
 */
public abstract class EmptyBaseBinding extends ViewDataBinding {

    protected EmptyBaseBinding(Object component, final View rootView,
                                                                int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
