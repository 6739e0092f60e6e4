/*
 * Holds the splash screen's image view and root layout as final fields that are set once by the
 * constructor, which hands the binding component, root view and observable-field count on to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;

    protected ActivitySplashBinding(Object bindingComponent, View root_, int localFieldCount, AppCompatImageView imageView, ConstraintLayout rootLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
    }
}
