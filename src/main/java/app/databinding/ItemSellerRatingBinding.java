/*
 * Holds references to the views of a seller rating layout: two guidelines, five progress bars, one
 * rating bar, one tab layout and eleven text views. These are the same types and counts as in
 * ItemProductRatingBinding, with number words in the names instead of digits. The constructor
 * passes the binding component, root and local field count to ViewDataBinding, then stores each
 * view argument in the field of the same name. Every field is final, so the constructor is the
 * only place a view can be attached.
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

public abstract class ItemSellerRatingBinding extends ViewDataBinding {

    /**
     * Two guidelines; startGuideline and endGuideline share a type, so only argument order tells
     * them apart.
     */
    @NonNull
    public final Guideline startGuideline;
    @NonNull
    public final Guideline endGuideline;
    /**
     * Five progress bars, One to Five, each stored from the constructor argument of the same name.
     */
    @NonNull
    public final ProgressBar progressBarOne;
    @NonNull
    public final ProgressBar progressBarTwo;
    @NonNull
    public final ProgressBar progressBarThree;
    @NonNull
    public final ProgressBar progressBarFour;
    @NonNull
    public final ProgressBar progressBarFive;
    /**
     * The single rating bar in this binding.
     */
    @NonNull
    public final AppCompatRatingBar ratingBar;
    /**
     * The single tab layout in this binding.
     */
    @NonNull
    public final TabLayout tabLayout;
    /**
     * Eleven text labels, One to Eleven. All are MaterialTextView, so a caller passing them out of
     * order still compiles but attaches text to the wrong view.
     */
    @NonNull
    public final MaterialTextView labelOne;
    @NonNull
    public final MaterialTextView labelTwo;
    @NonNull
    public final MaterialTextView labelThree;
    @NonNull
    public final MaterialTextView labelFour;
    @NonNull
    public final MaterialTextView labelFive;
    @NonNull
    public final MaterialTextView labelSix;
    @NonNull
    public final MaterialTextView labelSeven;
    @NonNull
    public final MaterialTextView labelEight;
    @NonNull
    public final MaterialTextView labelNine;
    @NonNull
    public final MaterialTextView labelTen;
    @NonNull
    public final MaterialTextView labelEleven;

    /**
     * Takes the three ViewDataBinding arguments followed by twenty views in field declaration
     * order. A subclass must pass the views in exactly this order, because neighbours of the same
     * type cannot be told apart by the compiler.
     */
    protected ItemSellerRatingBinding(Object component, final View rootView,
                                                                  int localFieldCount,
                                                                  Guideline startGuideline,
                                                                  Guideline endGuideline,
                                                                  ProgressBar progressBarOne,
                                                                  ProgressBar progressBarTwo,
                                                                  ProgressBar progressBarThree,
                                                                  ProgressBar progressBarFour,
                                                                  ProgressBar progressBarFive,
                                                                  AppCompatRatingBar ratingBar,
                                                                  TabLayout tabLayout,
                                                                  MaterialTextView labelOne,
                                                                  MaterialTextView labelTwo,
                                                                  MaterialTextView labelThree,
                                                                  MaterialTextView labelFour,
                                                                  MaterialTextView labelFive,
                                                                  MaterialTextView labelSix,
                                                                  MaterialTextView labelSeven,
                                                                  MaterialTextView labelEight,
                                                                  MaterialTextView labelNine,
                                                                  MaterialTextView labelTen,
                                                                  MaterialTextView labelEleven) {
        // Must run before any final field is assigned; the field assignments that follow only copy
        // references and do not inspect the views.
        super(component, rootView, localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBarOne = progressBarOne;
        this.progressBarTwo = progressBarTwo;
        this.progressBarThree = progressBarThree;
        this.progressBarFour = progressBarFour;
        this.progressBarFive = progressBarFive;
        this.ratingBar = ratingBar;
        this.tabLayout = tabLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
    }
}
