/*
 * Enumerates three lookup outcomes, ENGLISH, OTHER and NOT_FOUND, with no attached logic.
 */
package net.lanneza.el

enum class LookupResult {
    ENGLISH,
    OTHER,
    NOT_FOUND
}
