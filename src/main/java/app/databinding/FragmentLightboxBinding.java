/*
 * Abstract data-binding class for the lightbox layout; ViewDataBinding keeps the root view, and
 * this class adds a typed reference to the layout's ComposeView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLightboxBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    protected FragmentLightboxBinding(Object component, final View rootView,
                                                                  int localFieldCount,
                                                                  ComposeView composeView) {
        super(component, rootView, localFieldCount);
        // Assigned after super returns; the field is final, so subclasses cannot swap the
        // ComposeView later.
        this.composeView = composeView;
    }
}
