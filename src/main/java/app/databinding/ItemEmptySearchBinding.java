/*
 * Abstract binding for an empty-search item. It exposes a title and a subtitle text view as public
 * final fields. The subclass constructor casts both from its mapped views array and passes the
 * title first, then the subtitle.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Two fixed text views. Both are assigned once and never reassigned.
 */
public abstract class ItemEmptySearchBinding extends ViewDataBinding {

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    protected ItemEmptySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialTextView titleText, MaterialTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
