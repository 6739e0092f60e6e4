package com.zaldedex.module.common.coachmark.model

/** What a tap on the overlay does: hide every coach mark, or move on to the next page of them. */
enum class OverlayClickEvent { DismissAll, Next }
