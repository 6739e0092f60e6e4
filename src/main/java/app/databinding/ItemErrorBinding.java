/*
 * Adds nothing to ViewDataBinding beyond a constructor that forwards the component, root and local
 * field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemErrorBinding extends ViewDataBinding {

    protected ItemErrorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
