/*
 * Forwards the PixelCopy result code with both stored objects to a static helper.
 */
package app.ui4

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.f0_2

class PixelCopyListener(
    val ref: f0_2,
    val owner: eb_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        eb_2.a(ref, owner, result)
    }
}
