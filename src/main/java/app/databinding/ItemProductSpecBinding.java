/*
 * Holds the parts of a product specification layout. The header is kept as a RatingItemBinding
 * rather than as a View, alongside two LinearLayout panels, a ConstraintLayout and a WebView. All
 * of them are stored by the constructor after ViewDataBinding is set up.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemProductSpecBinding extends ViewDataBinding {

    /**
     * ItemProductSpecBindingImpl passes null here when slot 1 of its bindings array is empty.
     */
    @NonNull
    public final RatingItemBinding includedHeader;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final WebView webView;

    /**
     * Arguments are stored in the order given. leftPanel and rightPanel share a type, so swapping
     * them at the call site still compiles but exchanges the two panels.
     */
    protected ItemProductSpecBinding(Object component, final View rootView,
                                                                int localFieldCount,
                                                                RatingItemBinding includedHeader,
                                                                LinearLayout leftPanel,
                                                                LinearLayout rightPanel,
                                                                ConstraintLayout contentLayout,
                                                                WebView webView) {
        // The superclass must be initialised before any of the final fields are assigned.
        super(component, rootView, localFieldCount);
        this.includedHeader = includedHeader;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentLayout = contentLayout;
        this.webView = webView;
    }
}
