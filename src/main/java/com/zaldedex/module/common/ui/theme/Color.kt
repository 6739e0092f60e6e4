package com.zaldedex.module.common.ui.theme

import androidx.compose.ui.graphics.Color

/** Page counter over the lightbox image: a dark translucent badge with white text. */
val PageCounterBackground = Color(0x99000000)
val PageCounterText = Color.White
