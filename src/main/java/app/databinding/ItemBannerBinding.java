/*
 * Exposes three views of a banner item layout as final fields: an icon image, a label text and the
 * constraint layout root. All three are set once in the constructor from the values
 * ItemBannerBindingImpl casts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemBannerBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final MaterialTextView labelText;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The parameter order here must match the casts in the subclass constructor, or views land in
     * the wrong fields.
     */
    protected ItemBannerBinding(Object bindingComponent, View root_, int localFieldCount, ImageView iconImage, MaterialTextView labelText, ConstraintLayout rootLayout) {
        super(bindingComponent, root_, localFieldCount);
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.rootLayout = rootLayout;
    }
}
