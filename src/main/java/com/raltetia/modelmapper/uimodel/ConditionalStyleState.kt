package com.raltetia.modelmapper.uimodel

/** Whether a node's conditional style applies (Transition) or its plain style does (Normal). */
enum class ConditionalStyleState {
    Normal,
    Transition
}
