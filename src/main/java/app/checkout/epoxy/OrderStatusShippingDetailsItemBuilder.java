/*
 * Declares chainable setters for an id and a non-null shipping address, each returning the
 * builder.
 */
package app.checkout.epoxy;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.address.Address;

public interface OrderStatusShippingDetailsItemBuilder {
    OrderStatusShippingDetailsItemBuilder setId(CharSequence id);

    OrderStatusShippingDetailsItemBuilder setAddress(@NonNull Address address);
}
