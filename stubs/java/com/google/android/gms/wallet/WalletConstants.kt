// Stand-in for play-services-wallet (not served by the registry): only the members the app calls.
package com.google.android.gms.wallet

object WalletConstants {
    const val ENVIRONMENT_PRODUCTION: Int = 1
    const val ENVIRONMENT_TEST: Int = 3
}
