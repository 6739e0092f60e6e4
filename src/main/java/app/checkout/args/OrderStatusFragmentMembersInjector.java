/*
 * Static helper that writes a FeatureAuthority straight into an order status fragment's field as
 * part of member injection.
 */
package app.checkout.args;

import com.zaldedex.mydeal.features.order_status.OrderStatusFragment;

import featureflags.FeatureAuthority;

public final class OrderStatusFragmentMembersInjector {
  public static void injectFeatureAuthority(OrderStatusFragment instance,
      FeatureAuthority featureAuthority) {
    instance.featureAuthority = featureAuthority;
  }
}
