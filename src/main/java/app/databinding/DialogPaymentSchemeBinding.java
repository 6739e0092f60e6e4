/*
 * Holds typed references to a card, a linear layout, an image, a constraint layout and a web view.
 * DialogPaymentSchemeBindingImpl finds them in its layout and passes them to this constructor,
 * which hands the root and field count to ViewDataBinding and keeps each view in a public final
 * field.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPaymentSchemeBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayoutCompat linearLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final WebView webView;

    /**
     * Views arrive by parameter position. The impl passes slot 5 as constraintLayout and slot 4 as
     * webView, so this order must stay in step with its casts.
     */
    protected DialogPaymentSchemeBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, LinearLayoutCompat linearLayout, AppCompatImageView imageView, ConstraintLayout constraintLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.webView = webView;
    }
}
