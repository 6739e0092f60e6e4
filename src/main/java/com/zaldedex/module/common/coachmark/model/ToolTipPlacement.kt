package com.zaldedex.module.common.coachmark.model

/** The side of the highlighted view a tooltip is placed on. */
enum class ToolTipPlacement { Top, Bottom, Start, End }
