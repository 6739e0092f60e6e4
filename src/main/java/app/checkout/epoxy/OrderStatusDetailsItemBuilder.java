/*
 * Declares chainable setters for id, amount paid and item count, each returning the builder.
 */
package app.checkout.epoxy;

public interface OrderStatusDetailsItemBuilder {
    OrderStatusDetailsItemBuilder setId(CharSequence id);

    OrderStatusDetailsItemBuilder setAmountPaid(double amountPaid);

    OrderStatusDetailsItemBuilder setItemCount(int itemCount);
}
