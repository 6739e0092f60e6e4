/*
 * Declares chainable setters for an id and a click callback that receives the clicked View.
 */
package app.checkout.epoxy;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface OrderStatusMyDealForestItemBuilder {
    OrderStatusMyDealForestItemBuilder setId(CharSequence id);

    OrderStatusMyDealForestItemBuilder setOnClick(Function1<? super View, Unit> onClick);
}
