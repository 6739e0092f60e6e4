/*
 * Holds typed references to a button, a progress bar, a text view and a keyboard-aware web view.
 * DialogWebviewBindingImpl fills them, and the static inflate methods let callers attach the
 * binding to an existing view through ViewDataBinding.bind with a fixed layout id.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.views.KeyboardCompliantWebview;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogWebviewBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView messageText;

    @NonNull
    public final KeyboardCompliantWebview webView;

    /**
     * Views come in by position; the impl passes slot 2 as button and slot 1 as progressBar.
     */
    protected DialogWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, ProgressBar progressBar, MaterialTextView messageText, KeyboardCompliantWebview webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.webView = webView;
    }

    /**
     * Uses DataBindingUtil's default component, so callers need not pass one.
     */
    public static DialogWebviewBinding inflate(@NonNull View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogWebviewBinding inflate(@NonNull View view, Object component) {
        // bind ties the given view to the fixed layout id. The cast holds only if that layout
        // produces this binding type.
        return (DialogWebviewBinding)bind(component, view, 2131558530);
    }
}
