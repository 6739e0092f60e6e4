package app.checkout.address;

import app.api.PaymentApi;

import android.content.Context;

import payment.PaymentRemoteSource;
import provision.InstanceFactory;
import provision.ProvisionChecks;

public final class LocalServiceFactory implements InstanceFactory<PaymentRemoteSource> {
  public static PaymentRemoteSource newInstance(DataSourceModule module, PaymentApi paymentService,
      Context context) {
    return ProvisionChecks.checkProvided(module.providePaymentRemoteSource(paymentService, context));
  }
}
