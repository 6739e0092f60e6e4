/*
 * Declares the chainable setters a controller uses to fill a PaymentSchemeContainerItem before
 * adding it. Each returns the builder, and every object parameter except the id key is annotated
 * non-null.
 */
package app.productdetails.epoxy;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface PaymentSchemeContainerItemBuilder {
  PaymentSchemeContainerItemBuilder setSelectedQuantity(int selectedQuantity);

  PaymentSchemeContainerItemBuilder setPrice(@NonNull BigDecimal price);

  PaymentSchemeContainerItemBuilder id(CharSequence key);

  PaymentSchemeContainerItemBuilder setListBuyNowPayLater(
      @NonNull List<BuyNowPayLater> listBuyNowPayLater);

  PaymentSchemeContainerItemBuilder setSelectedProvider(@NonNull String selectedProvider);

  PaymentSchemeContainerItemBuilder setOnProviderSelected(
      @NonNull Function1<? super BuyNowPayLater, Unit> onProviderSelected);
}
