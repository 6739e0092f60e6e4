package analytics.email

/**
 * Callers get no result back, so success or failure is not reported.
 */
interface EmailSender {

    /**
     * Sending the email
     */
    fun sendEmail(email: String)
}
