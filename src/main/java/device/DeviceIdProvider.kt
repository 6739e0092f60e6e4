package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device id the fraud SDK and the payment calls send: the Android id, or "" when there is none.
 */
object DeviceIdProvider {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
