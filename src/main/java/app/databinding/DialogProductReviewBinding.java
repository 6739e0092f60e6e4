/*
 * Holds typed references to an image, a rating bar and four text views.
 * DialogProductReviewBindingImpl finds them in its layout and passes them in; the constructor
 * passes the root and field count to ViewDataBinding and keeps each view in a public final field
 * for callers to fill.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class DialogProductReviewBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView labelText;

    @NonNull
    public final MaterialTextView captionText;

    @NonNull
    public final MaterialTextView detailText;

    /**
     * Parameters are positional, and the impl supplies them from scattered slots. For example,
     * captionText comes from slot 1 and titleText from slot 6, so reordering here means reordering
     * its casts too.
     */
    protected DialogProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageView, AppCompatRatingBar ratingBar, MaterialTextView titleText, MaterialTextView labelText, MaterialTextView captionText, MaterialTextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.ratingBar = ratingBar;
        this.titleText = titleText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.detailText = detailText;
    }
}
