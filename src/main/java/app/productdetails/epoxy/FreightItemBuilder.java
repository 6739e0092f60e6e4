package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.Freight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Chained setup for a freight row. onPostalSuburbClickListener takes an Epoxy model listener, while
 * onShippingInfoClickListener takes a no-argument Kotlin callback.
 */
public interface FreightItemBuilder {

    FreightItemBuilder id(CharSequence id);

    FreightItemBuilder freight(@NonNull Freight freight);

    FreightItemBuilder isFreeShipping(boolean freeShipping);

    FreightItemBuilder postalCodeLabel(@NonNull String label);

    FreightItemBuilder onPostalSuburbClickListener(@NonNull OnModelClickListener<ShippingPriceItem, FreightInfoModel.FreightInfoHolder> onClickListener);

    FreightItemBuilder onShippingInfoClickListener(@NonNull Function0<Unit> onClickListener);
}
