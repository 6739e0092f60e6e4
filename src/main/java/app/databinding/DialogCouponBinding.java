/*
 * Holds the coupon dialog's ten views, a close button, two action buttons, the root layout, two
 * guidelines, an icon and three text views, as final fields set once by the constructor. The
 * static inflate methods do not inflate anything: they bind an already inflated view through
 * ViewDataBinding.bind with a fixed layout id and cast the result to this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogCouponBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton closeButton;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final MaterialTextView bodyText;

    /**
     * Parameters are positional and several share a type, two MaterialButtons, two Guidelines and
     * two MaterialTextViews, so a subclass passing them in the wrong order still compiles.
     */
    protected DialogCouponBinding(Object bindingComponent, View root_, int localFieldCount, AppCompatImageButton closeButton, MaterialButton primaryButton, MaterialButton secondaryButton, ConstraintLayout rootLayout, Guideline startGuideline, Guideline endGuideline, ImageView iconImage, MaterialTextView titleText, TextView subtitleText, MaterialTextView bodyText) {
        super(bindingComponent, root_, localFieldCount);
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
    }

    public static DialogCouponBinding inflate(@NonNull View view) {
        // Uses the default DataBindingComponent from DataBindingUtil.
        return inflateWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogCouponBinding inflateWithComponent(@NonNull View view,
            Object component) {
        // The cast assumes bind returns the binding class tied to that layout id.
        return (DialogCouponBinding)ViewDataBinding.bind(component, view, 2131558521);
    }
}
