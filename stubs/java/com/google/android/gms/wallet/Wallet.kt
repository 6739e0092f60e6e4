// Stand-in for play-services-wallet (not served by the registry): only the members the app calls.
package com.google.android.gms.wallet

import android.content.Context

object Wallet {
    class WalletOptions private constructor(val environment: Int) {
        class Builder {
            private var environment: Int = WalletConstants.ENVIRONMENT_PRODUCTION

            fun setEnvironment(environment: Int): Builder = apply { this.environment = environment }

            fun build(): WalletOptions = WalletOptions(environment)
        }
    }

    @JvmStatic
    fun getPaymentsClient(context: Context, options: WalletOptions): PaymentsClient =
        PaymentsClient(options.environment)
}
