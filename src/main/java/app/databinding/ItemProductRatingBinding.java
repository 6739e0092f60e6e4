/*
 * Holds typed references to the views of a rating layout: two guidelines, five progress bars, one
 * rating bar, one tab layout and eleven text views. The constructor first hands the binding
 * component, root view and local field count to ViewDataBinding, then stores each view in a final
 * field, so the references cannot change after construction. ItemProductRatingBindingImpl finds
 * these views in the inflated hierarchy and passes them in through that constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Declares no bindable variables; the only state it adds to ViewDataBinding is the view references
 * below.
 */
public abstract class ItemProductRatingBinding extends ViewDataBinding {
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    @NonNull
    public final ProgressBar progressBar1;
    @NonNull
    public final ProgressBar progressBar2;
    @NonNull
    public final ProgressBar progressBar3;
    @NonNull
    public final ProgressBar progressBar4;
    @NonNull
    public final ProgressBar progressBar5;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The eleven labels are filled in the same way, each from its own slot of the subclass's
     * bindings array.
     */
    @NonNull
    public final MaterialTextView textLabel1;
    @NonNull
    public final MaterialTextView textLabel2;
    @NonNull
    public final MaterialTextView textLabel3;
    @NonNull
    public final MaterialTextView textLabel4;
    @NonNull
    public final MaterialTextView textLabel5;
    @NonNull
    public final MaterialTextView textLabel6;
    @NonNull
    public final MaterialTextView textLabel7;
    @NonNull
    public final MaterialTextView textLabel8;
    @NonNull
    public final MaterialTextView textLabel9;
    @NonNull
    public final MaterialTextView textLabel10;
    @NonNull
    public final MaterialTextView textLabel11;

    /**
     * Each argument lands in the field of the same name, so the subclass must pass them in exactly
     * this order. Swapping two arguments of the same type still compiles but attaches the wrong
     * view, for example startGuideline and endGuideline, which the subclass takes from slots 2 and
     * 1.
     */
    protected ItemProductRatingBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline startGuideline, Guideline endGuideline, ProgressBar progressBar1, ProgressBar progressBar2, ProgressBar progressBar3, ProgressBar progressBar4, ProgressBar progressBar5, AppCompatRatingBar ratingBar, TabLayout tabLayout, MaterialTextView textLabel1, MaterialTextView textLabel2, MaterialTextView textLabel3, MaterialTextView textLabel4, MaterialTextView textLabel5, MaterialTextView textLabel6, MaterialTextView textLabel7, MaterialTextView textLabel8, MaterialTextView textLabel9, MaterialTextView textLabel10, MaterialTextView textLabel11) {
        // Must run before any field is set; a local field count of 0, as the subclass passes,
        // means no observable fields are registered.
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.progressBar4 = progressBar4;
        this.progressBar5 = progressBar5;
        this.ratingBar = ratingBar;
        this.tabLayout = tabLayout;
        this.textLabel1 = textLabel1;
        this.textLabel2 = textLabel2;
        this.textLabel3 = textLabel3;
        this.textLabel4 = textLabel4;
        this.textLabel5 = textLabel5;
        this.textLabel6 = textLabel6;
        this.textLabel7 = textLabel7;
        this.textLabel8 = textLabel8;
        this.textLabel9 = textLabel9;
        this.textLabel10 = textLabel10;
        this.textLabel11 = textLabel11;
    }
}
