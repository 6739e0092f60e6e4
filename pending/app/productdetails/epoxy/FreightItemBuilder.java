package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.Freight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chained setup for a freight row. setOnClickListener2 takes an Epoxy model listener, while
 * setOnClickListener3 takes a no-argument Kotlin callback.
 */
public interface FreightItemBuilder {

    FreightItemBuilder id(CharSequence id);

    FreightItemBuilder setFreight(@NonNull Freight freight);

    FreightItemBuilder setFreeShipping(boolean freeShipping);

    FreightItemBuilder setLabel(@NonNull String label);

    FreightItemBuilder setOnClickListener2(@NonNull OnModelClickListener<ShippingPriceItem, FreightInfoEpoxyModel.FreightInfoHolder> onClickListener);

    FreightItemBuilder setOnClickListener3(@NonNull Function0<Unit> onClickListener);
}
