package app.checkout.address;

import app.api.PaymentApi;

import android.content.Context;

import payment.PaymentRemoteSource;
import dagger.internal.Preconditions;

public final class LocalServiceFactory {
  public static PaymentRemoteSource newInstance(DataSourceModule module, PaymentApi paymentService,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePaymentRemoteSource(paymentService, context));
  }
}
