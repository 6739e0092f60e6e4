/*
 * Models application-level failures as a closed set of two data classes, each carrying an
 * errorMessage. The message and throwable are derived through Defaults, whose exhaustive when
 * expressions must gain a branch whenever a new subtype is added.
 */
package app.result

sealed interface AppError : Failure {

    public object Defaults {

        public fun getMessage(error: AppError): String = when (error) {
            is ServerError -> error.errorMessage
            is UnauthorizedError -> error.errorMessage
        }



        /**
         * Each call builds a new Throwable, so two reads of the throwable property return
         * different instances.
         */
        public fun toThrowable(error: AppError): Throwable = when (error) {
            is ServerError -> Throwable(message = error.errorMessage)
            is UnauthorizedError -> Throwable(message = error.errorMessage)
        }
    }

    public val throwable: Throwable
        get() = Defaults.toThrowable(error = this)

    public data class ServerError(

        public val errorMessage: String,
    ) : AppError {

        override val message: String
            get() = Defaults.getMessage(error = this)
    }

    public data class UnauthorizedError(

        public val errorMessage: String,
    ) : AppError {

        override val message: String
            get() = Defaults.getMessage(error = this)
    }
}
