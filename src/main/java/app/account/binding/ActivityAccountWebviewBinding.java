/*
 * Holds the five views of a screen that contains a WebView, together with a linear layout, an
 * image view, a constraint layout and a text view. Each view is a non-null public field. A
 * subclass finds the views in the inflated layout and passes them to the protected constructor,
 * which first hands the root view to ViewDataBinding.
 */
package app.account.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccountWebviewBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final WebView webView;

    /**
     * Every view argument must be non-null to match the field annotations. localFieldCount is the
     * number of observable fields the base class watches, and the shown subclass passes 0.
     */
    protected ActivityAccountWebviewBinding(
        final Object bindingComponent,
        final View view,
        final int localFieldCount,
        final LinearLayoutCompat linearLayout,
        final AppCompatImageView imageView,
        final ConstraintLayout constraintLayout,
        final AppCompatTextView textView,
        final WebView webView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.textView = textView;
        this.webView = webView;
    }
}
