/*
 * Holds references to nine views of a seller information layout: a BadgeView, a rating bar, two
 * tab layouts, three text views and two plain Views. The constructor gives the binding component,
 * root and local field count to ViewDataBinding first, then stores each view in a final field.
 * ItemSellerInfoBindingImpl supplies the views from its bindings array through that constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.utils.BadgeView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemSellerInfoBinding extends ViewDataBinding {

    @NonNull
    public final BadgeView badgeView;
    @NonNull
    public final AppCompatRatingBar ratingBar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Filled from the view with id tabLayoutFirst, while tabLayout comes from the id tabLayout.
     */
    @NonNull
    public final TabLayout secondTabLayout;
    @NonNull
    public final MaterialTextView textOne;
    @NonNull
    public final MaterialTextView textTwo;
    @NonNull
    public final MaterialTextView textThree;
    /**
     * These two are typed only as View; firstDivider comes from the id tabLayoutSecondDivider and
     * secondDivider from tabLayoutSecond.
     */
    @NonNull
    public final View firstDivider;
    @NonNull
    public final View secondDivider;

    /**
     * Argument order must match what the subclass passes. The two TabLayouts, the three text views
     * and the two Views each share a type, so a swap within a group still compiles but attaches
     * the wrong view.
     */
    protected ItemSellerInfoBinding(Object component, final View rootView,
                                                                int localFieldCount,
                                                                BadgeView badgeView,
                                                                AppCompatRatingBar ratingBar,
                                                                TabLayout tabLayout,
                                                                TabLayout secondTabLayout,
                                                                MaterialTextView textOne,
                                                                MaterialTextView textTwo,
                                                                MaterialTextView textThree,
                                                                View firstDivider,
                                                                View secondDivider) {
        super(component, rootView, localFieldCount);
        this.badgeView = badgeView;
        this.ratingBar = ratingBar;
        this.tabLayout = tabLayout;
        this.secondTabLayout = secondTabLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }
}
