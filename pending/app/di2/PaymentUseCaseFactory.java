package app.di2;

import app.repository2.GooglePayRepository;

import payment.PaymentRepository;

import order.checkout.OrderRepository;

import pg.c_2;
import pg.e_2;

public final class PaymentUseCaseFactory implements c_2<GooglePayRepository> {
  public static GooglePayRepository provide(UseCaseModule useCaseModule, PaymentRepository paymentRepository, OrderRepository orderRepository) {
    // Returns the GooglePayRepository from createPayWithGooglePayUseCase, given the payment and
    // order repositories.
    return e_2.e(useCaseModule.createPayWithGooglePayUseCase(paymentRepository, orderRepository));
  }
}
