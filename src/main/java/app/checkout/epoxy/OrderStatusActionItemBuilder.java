/*
 * Declares chainable setters for an action callback and an id, each returning the builder.
 */
package app.checkout.epoxy;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface OrderStatusActionItemBuilder {
    OrderStatusActionItemBuilder setOnAction(@NonNull Function0<Unit> onAction);

    OrderStatusActionItemBuilder setId(CharSequence id);
}
