/*
 * Exposes a language string and a time zone id as read-only properties.
 */
package app.locale

interface AppLocaleInfo {
    val language: String
    val timeZoneId: String
}
