/*
 * Once a file preloads, moves the gift message waiting on its id in GiftAnimQueue into the play
 * queue and plays the next one; null ids are ignored.
 */
package party.gift2

import app.party.view.ImagePreloader
import java.io.File

class FileCacheListener : ImagePreloader.PreloadListener {

    override fun onPreloaded(file: File, fileId: String?) {
        fileId ?: return
        with(GiftAnimQueue) {
            if (pendingByFileId.containsKey(fileId)) {
                val msg = pendingByFileId[fileId]!!
                pending.add(msg)
                playNext()
            }
        }
    }

}
