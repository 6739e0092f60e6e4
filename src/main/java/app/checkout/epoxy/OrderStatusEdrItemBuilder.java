/*
 * Declares chainable setters for EDR info, an action callback and an id; each returns the builder
 * so calls can be strung together.
 */
package app.checkout.epoxy;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.common.EdrInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface OrderStatusEdrItemBuilder {
    OrderStatusEdrItemBuilder setEdrInfo(EdrInfo edrInfo);

    OrderStatusEdrItemBuilder setOnAction(@NonNull Function0<Unit> onAction);

    OrderStatusEdrItemBuilder setId(CharSequence id);
}
