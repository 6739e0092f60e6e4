package app.checkout.args;

import com.zaldedex.mydeal.features.order_status.OrderStatusFragment;

/**
 * Injects the members of an {@link OrderStatusFragment}.
 */
public interface OrderStatusFragmentInjector {
  /**
   * Called from injectIfNeeded, whose flag limits it to once per fragment instance.
   */
  void injectFragment(OrderStatusFragment instance);
}
