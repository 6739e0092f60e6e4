/*
 * Supplies the cart local source and the payment remote source; the class holds no state, and each
 * call builds a new instance.
 */
package app.checkout.address

import android.content.Context
import app.api.PaymentApi
import com.zaldedex.module.local.AppDatabase
import com.zaldedex.module.local.features.cart.CartLocalSource
import com.zaldedex.module.network.features.payment_method.PaymentRemoteSourceImpl
import kotlinx.coroutines.CoroutineDispatcher
import device.DeviceIdProvider

class DataSourceModule {

    fun provideCartLocalSource(
        database: AppDatabase,
        ioDispatcher: CoroutineDispatcher
    ): CartLocalSource = CartLocalSource(database, ioDispatcher)

    fun providePaymentRemoteSource(
        api: PaymentApi,
        context: Context
    ): app.payment.api.PaymentApi {
        // The device ID is read from the context on every call and passed with the API into the
        // remote source.
        val deviceID = DeviceIdProvider.getDeviceId(context)
        return PaymentRemoteSourceImpl(api, deviceID)
    }
}
