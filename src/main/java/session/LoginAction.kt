/*
 * Two sealed login kinds whose action defaults to empty or "edr".
 */
package session

sealed class LoginAction {
    abstract val action: String
    data class NormalLogin(override val action: String = ""): LoginAction()
    data class EDRLogin(override val action: String = "edr"): LoginAction()
}
