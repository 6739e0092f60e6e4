/*
 * Returns an app.repository2 PaymentRepository built by UseCaseModule.createUserUseCase from the
 * payment package's PaymentRepository, and rejects null with NullPointerException.
 */
package app.di2;

import app.repository2.PaymentRepository;

import dagger.internal.Preconditions;

public final class CartUseCaseFactory {
  public static PaymentRepository provide(UseCaseModule useCaseModule, payment.PaymentRepository paymentRepository) {
    return Preconditions.checkNotNullFromProvides(useCaseModule.createUserUseCase(paymentRepository));
  }
}
