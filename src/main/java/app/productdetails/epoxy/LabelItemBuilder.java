package app.productdetails.epoxy;

import androidx.annotation.NonNull;

/**
 * Chainable setters for a text label row: its text, an optional style resource, and its Epoxy id.
 */
public interface LabelItemBuilder {
    LabelItemBuilder label(@NonNull String label);

    LabelItemBuilder styleRes(Integer styleResId);

    LabelItemBuilder id(CharSequence id);
}
