/*
 * Passes a crop's cut path, parsed as a Uri, to applyCutPoster and ignores the original path.
 */
package party.activitynotice

import android.net.Uri

internal class CutPathCallback(private val dialog: ActivityNoticeDialog) : Function2<String, String, Unit> {
    override fun invoke(cutPath: String, originalPath: String) {
        dialog.applyCutPoster(Uri.parse(cutPath))
    }
}
