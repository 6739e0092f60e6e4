/*
 * Abstract binding for a banner message item. It exposes the container frame layout and the
 * message text view as public final fields, which the subclass constructor fills once from its
 * mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBannerMessageItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TextView messageText;

    /**
     * The subclass passes 0 for localFieldCount, so no observable fields are tracked.
     */
    protected ItemBannerMessageItemBinding(Object bindingComponent, View root_, int localFieldCount, FrameLayout containerLayout, TextView messageText) {
        super(bindingComponent, root_, localFieldCount);
        this.containerLayout = containerLayout;
        this.messageText = messageText;
    }
}
