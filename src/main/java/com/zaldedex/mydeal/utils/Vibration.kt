package com.zaldedex.mydeal.utils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short buzz (the wishlist asks for one when a heart toggles). */
fun Context?.vibratePhone() {
    val vibrator = this?.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
}
