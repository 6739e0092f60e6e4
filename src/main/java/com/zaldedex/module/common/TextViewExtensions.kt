package com.zaldedex.module.common

import android.text.TextUtils
import android.widget.TextView

/** One line that scrolls sideways when it is too long. */
fun TextView.setMarquee() {
    isSingleLine = true
    ellipsize = TextUtils.TruncateAt.MARQUEE
    marqueeRepeatLimit = -1
    isSelected = true
}
