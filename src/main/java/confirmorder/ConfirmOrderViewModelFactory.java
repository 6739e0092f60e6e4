/*
 * Builds the confirm order screen's view model by passing its sixteen dependencies straight to the
 * constructor, in the same order, and keeps no state between calls.
 */
package confirmorder;

import addresses.AddressesRepository;
import android.content.Context;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import repository.CartRepository;
import app.cart.model.DealCartService;
import app.repository2.GooglePayRepository;
import checkout.CheckoutRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel;
import featureflags.FeatureAuthority;
import kotlinx.coroutines.CoroutineDispatcher;
import order.checkout.OrderRepository;
import payment.PaymentRepository;
import product.ProductRepository;

public final class ConfirmOrderViewModelFactory {
  /**
   * Some parameter names do not match their types: customerRepository is an AddressesRepository,
   * cartRepository a DealCartService and paymentUseCase an app.repository2 PaymentRepository. The
   * argument order, not the names, therefore decides where each dependency lands.
   */
  public static ConfirmOrderViewModel create(Context context, CheckoutRepository checkoutRepository,
      AddressesRepository customerRepository, PaymentRepository paymentRepository,
      CartRepository cartItemsRepository, app.checkout3.CheckoutRepository confirmOrderRepository,
      OrderRepository orderRepository, AuthRepository authRepository, DealCartService cartRepository,
      app.repository2.PaymentRepository paymentUseCase, GooglePayRepository googlePayRepository,
      AnalyticsListener analyticsListener, AnalyticsTracker analyticsTracker,
      ProductRepository productRepository, FeatureAuthority featureAuthority,
      CoroutineDispatcher mainDispatcher) {
    // Each call makes a new instance.
    return new ConfirmOrderViewModel(context, checkoutRepository, customerRepository, paymentRepository, cartItemsRepository, confirmOrderRepository, orderRepository, authRepository, cartRepository, paymentUseCase, googlePayRepository, analyticsListener, analyticsTracker, productRepository, featureAuthority, mainDispatcher);
  }
}
