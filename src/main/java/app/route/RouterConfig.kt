/*
 * Declares the scheme and authority that DeepLinkBuilder puts before routes starting with "/".
 */
package app.route

interface RouterConfig {
    val scheme: String
    val authority: String
}
