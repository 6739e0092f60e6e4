package com.zaldedex.module.common.coachmark.tooltip

import com.zaldedex.module.common.coachmark.model.TooltipConfig

/** One tooltip as drawn in a frame: its configuration and its current alpha. */
data class TooltipHolder(
    val item: TooltipConfig?,
    val alpha: Float,
)
