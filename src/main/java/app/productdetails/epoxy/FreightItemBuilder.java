package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.Freight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chained setup for a freight row. setClickListener takes an Epoxy model listener, while
 * setOnAction takes a no-argument Kotlin callback.
 */
public interface FreightItemBuilder {

    FreightItemBuilder id(CharSequence id);

    FreightItemBuilder setFreight(@NonNull Freight freight);

    FreightItemBuilder setFreeShipping(boolean freeShipping);

    FreightItemBuilder setLabel(@NonNull String label);

    FreightItemBuilder setClickListener(@NonNull OnModelClickListener<ShippingPriceItem, FreightInfoModel.FreightInfoHolder> onClickListener);

    FreightItemBuilder setOnAction(@NonNull Function0<Unit> onClickListener);
}
