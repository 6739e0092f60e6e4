/*
 * Inflates a layout resource into the holder's view using the parent's Context.
 */
package app.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public abstract class BaseViewHolder<DataType> extends ViewBoundHolder<DataType> {

    public BaseViewHolder(@NonNull final ViewGroup parent, final int layoutRes) {
        // Passing false returns the view unattached; parent still supplies layout params.
        this.view = LayoutInflater.from(parent.getContext())
                                  .inflate(layoutRes, parent, false);
    }
}
