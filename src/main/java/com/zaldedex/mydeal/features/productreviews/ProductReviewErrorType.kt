/*
 * Three error kinds with no data attached, told apart only by constant.
 */
package com.zaldedex.mydeal.features.productreviews

enum class ProductReviewErrorType {
    ERROR_REVIEW_SUMMARY,
    ERROR_REVIEW_INITIAL_PAGE,
    ERROR_REVIEW_PAGE_NO_RETRY,
}
