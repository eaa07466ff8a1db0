/*
 * Supplies a fixed scheme and authority that DeepLinkBuilder uses when RouteState.config is unset.
 */
package app.route

class DefaultRouterConfig : RouterConfig {
    override val scheme: String
        get() = "linkapp"
    override val authority: String
        get() = "links.example"
}
