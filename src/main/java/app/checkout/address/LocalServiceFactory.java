/*
 * Gets a payment API from the module's providePaymentRemoteSource, taking one PaymentApi type and
 * returning the other, and throws instead of returning null.
 */
package app.checkout.address;

import app.api.PaymentApi;

import android.content.Context;

import dagger.internal.Preconditions;

public final class LocalServiceFactory {
  public static app.payment.api.PaymentApi newInstance(DataSourceModule module, PaymentApi paymentService,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentRemoteSource(paymentService, context));
  }
}
