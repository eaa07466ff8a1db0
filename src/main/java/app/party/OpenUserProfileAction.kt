/*
 * Opens the party profile for a given virtual uid by deep link, with the source tagged as bio.
 */
package app.party

import app.route.DeepLinkBuilder
import app.route.param
import app.route.open

internal object OpenUserProfileAction : (String) -> Unit {
    override fun invoke(virtualUid: String) {
        DeepLinkBuilder.buildUri("/party/user")
            .param("id", virtualUid)
            .param("source", "bio")
            .open(null)
    }
}
