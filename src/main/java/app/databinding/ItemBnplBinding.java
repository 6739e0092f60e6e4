/*
 * Exposes the FrameLayout and ImageView of a small item layout, and offers static inflate helpers
 * that build the binding from a LayoutInflater. The one-argument inflate supplies
 * DataBindingUtil's default component and delegates to the two-argument form.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBnplBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView imageView;

    protected ItemBnplBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @NonNull
    public static ItemBnplBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBnplBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The null parent and false leave the inflated view detached, so the caller must add it to
        // a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, 2131558571, null, false, component);
    }
}
