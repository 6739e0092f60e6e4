/*
 * Declares chainable setters for the header text, the view-all visibility flag and an id.
 */
package app.checkout.epoxy;

import androidx.annotation.NonNull;

public interface OrderStatusRecommendedHeaderItemBuilder {
    OrderStatusRecommendedHeaderItemBuilder setHeaderName(@NonNull String headerName);

    OrderStatusRecommendedHeaderItemBuilder setId(CharSequence id);

    OrderStatusRecommendedHeaderItemBuilder setShowViewAll(boolean showViewAll);
}
