/*
 * Returns the GooglePayRepository that UseCaseModule.createPayWithGooglePayUseCase builds from the
 * payment PaymentRepository and the checkout OrderRepository, and throws NullPointerException if
 * the module returns null.
 */
package app.di2;

import app.repository2.GooglePayRepository;

import payment.PaymentRepository;

import order.checkout.OrderRepository;

import dagger.internal.Preconditions;

public final class PaymentUseCaseFactory {
  public static GooglePayRepository provide(UseCaseModule useCaseModule, PaymentRepository paymentRepository, OrderRepository orderRepository) {
    return Preconditions.checkNotNullFromProvides(useCaseModule.createPayWithGooglePayUseCase(paymentRepository, orderRepository));
  }
}
