/*
 * Contract for anything that exposes a single read-only integer.
 */
package model

interface NumberProvider {

    val number: Int
}
