package com.raltetia.roktux.utils

/** Whether a layout is animating in or out; the exit animations call back once Hide has run. */
internal enum class AnimationState {
    Show,
    Hide,
}
