package app.productdetails.epoxy;

import androidx.annotation.NonNull;

/**
 * Setters of a delivery-time row. Each returns the builder so calls can be chained.
 */
public interface DeliveryTimeItemBuilder {
  DeliveryTimeItemBuilder id(CharSequence description);

  DeliveryTimeItemBuilder setDeliveryTime(@NonNull String deliveryTime);
}
