/*
 * Declares one suspending call that produces the current EdrDetails.
 */
package app.edr

interface EdrDetailsLoader {
    suspend fun loadDetails(): EdrDetails
}
