/*
 * Binding for a layout with a single TabLayout, which the constructor stores in a final field
 * after setting up ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class ItemProductSpecTabBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    /**
     * ItemProductSpecTabBindingImpl passes the root view here, because its TabLayout is the root
     * itself.
     */
    protected ItemProductSpecTabBinding(Object component, final View rootView,
                                                                int localFieldCount,
                                                                TabLayout tabLayout) {
        super(component, rootView, localFieldCount);
        this.tabLayout = tabLayout;
    }
}
