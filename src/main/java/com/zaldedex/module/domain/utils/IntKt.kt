package com.zaldedex.module.domain.utils

import java.text.NumberFormat
import java.util.Locale

/** A count with grouping separators, e.g. 12345 gives "12,345". */
fun Int.formatCount(): String = NumberFormat.getIntegerInstance(Locale.getDefault()).format(this)
