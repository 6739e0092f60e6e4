/*
 * Abstract data-binding base for the review tab layout; it only passes the component, root view
 * and observed-field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewReviewTabBinding extends ViewDataBinding {

    protected ViewReviewTabBinding(Object component, final View rootView,
                                                                int localFieldCount) {
        super(component, rootView, localFieldCount);
    }
}
