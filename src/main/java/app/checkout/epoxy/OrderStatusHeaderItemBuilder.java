/*
 * Declares chainable setters for receipt id, first name, a success flag, a click callback and an
 * id; each returns the builder, so a model can be configured in one expression.
 */
package app.checkout.epoxy;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface OrderStatusHeaderItemBuilder {
    OrderStatusHeaderItemBuilder setReceiptId(long receiptId);

    OrderStatusHeaderItemBuilder setFirstName(@NonNull String firstName);

    OrderStatusHeaderItemBuilder setSuccess(boolean success);

    OrderStatusHeaderItemBuilder setOnClick(@NonNull Function0<Unit> onClick);

    OrderStatusHeaderItemBuilder setId(CharSequence id);
}
