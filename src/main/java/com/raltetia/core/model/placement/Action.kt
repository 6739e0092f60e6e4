/*
 * Action kinds a placement can carry; Url and CaptureOnly are the only two.
 */
package com.raltetia.core.model.placement

enum class Action {
    Url,
    CaptureOnly
}
