/*
 * Plays a zipped frame sequence in an ImageView. start unzips the archive into a sibling folder
 * named with a trailing underscore. It then takes the first subfolder holding jpg or png files, or
 * that folder itself, sorts its image files by name and adds each one as an 80 ms frame of an
 * AnimationDrawable. The view is shown and the animation started on the main thread through
 * launchOnMain in the caller's scope. An unzip failure or a thrown frame error only logs and
 * returns, so nothing is shown.
 */
package app.hilt6

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.network.launchOnMain
import app.util3.LogHelper as LitLog
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File

private const val TAG = "PartySendSuitDialog"

// Logs the text under the dialog's tag unless it is empty
private fun logError(text: String?) {
    val builder = StringBuilder()
    if (!TextUtils.isEmpty(text)) {
        builder.append(text)
    }
    val message = builder.toString()
    if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(message)) {
        LitLog.log(Log.VERBOSE, TAG, message)
    }
}

class FrameAnimationCoroutine(
    private val pathFile: File, private val dialog: SuitGiftDialog, private val gifView: ImageView
) {

    fun start(coroutineScope: CoroutineScope) {
        val path = pathFile.absolutePath + "_"
        // When the "_" path exists the unzip is skipped, and the existing folder is reused.
        if (!FileUtils.isFileExists(path)) {
            try {
                ZipUtils.unzipFile(pathFile.absolutePath, path)
            } catch (e: Exception) {
                logError("unzip crash: " + e.message)
                return
            }
        }
        val drawable = AnimationDrawable()
        val rootFolder = FileUtils.getFileByPath(path)
        var frameFolder = FileUtils.listFilesInDir(rootFolder, false).firstOrNull {
            it.isDirectory && it.listFiles(ImageFileFilter())?.isNotEmpty() == true
        }
        if (frameFolder == null) {
            frameFolder = File(path)
        }
        val frames = FileUtils.listFilesInDirWithFilter(frameFolder, ImageFrameFilter(), false)
        if (frames.size > 1) {
            // Frames play in name order, so unpadded numbers put frame 10 before frame 2.
            frames.sortWith(FileNameComparator())
        }
        for (file in frames) {
            try {
                // A file that Drawable.createFromPath can't decode gives null and is skipped,
                // while a thrown error aborts the whole animation.
                val frame = Drawable.createFromPath(file.absolutePath) ?: continue
                drawable.addFrame(frame, 80)
            } catch (e: Throwable) {
                logError(e.message)
                return
            }
        }
        launchOnMain({
            gifView.visibility = View.VISIBLE
            gifView.setImageDrawable(drawable)
            drawable.start()
        }, coroutineScope)
    }
}
