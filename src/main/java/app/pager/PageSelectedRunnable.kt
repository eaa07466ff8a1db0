package app.pager

import app.profile2.ProfilePreviewFragment

/**
 * Posted by the profile preview's pager when a photo page is selected: shows that photo's dynamic
 * info card, with the location text captured when the user was bound.
 */
class PageSelectedRunnable(
    private val host: ProfilePreviewFragment,
    private val position: Int,
    private val pageName: String
) : Runnable {
    override fun run() {
        host.requireBinding().llDynamicInfo.bindCardAt(position, pageName)
    }
}
