/*
 * Represents failures that carry several messages; ApiError's message joins its errors with the
 * default comma-and-space separator.
 */
package app.result

sealed interface ErrorList : Failure {

    public object Defaults {

        public fun getMessage(error: ErrorList): String = when (error) {
            is ApiError -> error.errors.joinToString()
        }
    }

    public data class ApiError(
        public val errors: List<String>
    ) : ErrorList {

        override val message: String
            get() = Defaults.getMessage(error = this)
    }
}
