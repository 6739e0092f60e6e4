package app.di2;

import app.repository2.PaymentRepository;

import pg.c_2;
import pg.e_2;

public final class CartUseCaseFactory implements c_2<PaymentRepository> {
  public static PaymentRepository provide(UseCaseModule useCaseModule, payment.PaymentRepository paymentRepository) {
    // Returns the app.repository2 PaymentRepository built from the payment package's
    // PaymentRepository.
    return e_2.e(useCaseModule.createUserUseCase(paymentRepository));
  }
}
