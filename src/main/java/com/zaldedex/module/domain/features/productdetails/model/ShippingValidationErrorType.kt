/*
 * Names four shipping-validation outcomes as plain constants without fields.
 */
package com.zaldedex.module.domain.features.productdetails.model

enum class ShippingValidationErrorType {
    DEFAULT,
    HAS_SUGGESTIONS,
    INVALID,
    NONE
}
