/*
 * Static helper that builds an order status view model by passing its nine dependencies to the
 * constructor in a fixed order.
 */
package app.checkout.args;

import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.mydeal.features.order_status.OrderStatusViewModel;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import com.zaldedex.module.data.features.auth.AuthRepository;
import app.cart.model.CartService;
import app.cart.model.DealCartService;
import payment.PaymentRepository;
import app.wishlist.domain.WishlistRepository;

import order.checkout.OrderRepository;

public final class OrderStatusViewModelFactory {
  public static OrderStatusViewModel newInstance(OrderRepository orderRepository,
      PaymentRepository paymentRepository, DealCartService dealCartService,
      CartService cartService, AuthRepository authRepository, WishlistRepository wishlistRepository,
      PreferencesRepository preferencesRepository, AnalyticsListener analyticsListener,
      AnalyticsTracker analyticsTracker) {
    // Each call builds a new view model and nothing is cached. The argument order has to match the
    // view model's constructor exactly.
    return new OrderStatusViewModel(orderRepository, paymentRepository, dealCartService, cartService, authRepository, wishlistRepository, preferencesRepository, analyticsListener, analyticsTracker);
  }
}
