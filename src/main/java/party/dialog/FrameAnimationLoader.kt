/*
 * Plays a frame animation from a zip archive inside an ImageView. startFrameAnim launches a
 * coroutine in the receiver scope that unpacks the archive next to itself when needed and picks
 * the folder holding the images. It then builds an AnimationDrawable from those images and hands
 * the display step to launchOnMain. logMessage records unzip and decode failures, which end the
 * load before the widget is touched.
 */
package party.dialog

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.util3.write
import app.network.launchOnMain
import app.util.FileFilter2
import app.util.FileUtils
import app.util.ZipUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File

fun CoroutineScope.startFrameAnim(file: File, self: MemberProfileDialog, imWidget: ImageView) {
    //加载动效
    launch {
        // The extraction directory is the archive path plus an underscore, so /a/b.zip unpacks to
        // /a/b.zip_. If that directory exists, unzipping is skipped.
        val animPath: String = file.absolutePath + "_"
        if (!FileUtils.exists(animPath)) {
            //没有解压图片目录
            try {
                ZipUtils.unzip(file.absolutePath, animPath)
            } catch (e: Exception) {
                logMessage("PartySendSuitDialog", "unzip crash: ${e.message}")
                return@launch
            }
        }

        val drawable = AnimationDrawable()
        //目录下可能有多个文件夹动效素材
        val dirFiles = FileUtils.listFiles(FileUtils.getFile(animPath), FileFilter2(), false)
        // Takes the first subdirectory holding at least one accepted image and skips plain files.
        // A null result means images are read from the extraction directory itself.
        var dirFilePathFile = dirFiles.firstNotNullOfOrNull {
            if (it.isDirectory) {
                return@firstNotNullOfOrNull it.listFiles(ImageFileFilter(0))?.takeIf { it.isNotEmpty() }?.let { _ ->
                    return@firstNotNullOfOrNull it
                }
            }
            null
        }
        val files = FileUtils.listFiles(dirFilePathFile ?: File(animPath), ImageFileFilter(0), false)
        // Sorting by file name fixes the playback order, and it is skipped for zero or one file.
        if (files.size > 1) {
            files.sortWith(FileNameComparator<File>())
        }
        for (file in files) {
            try {
                val bitmapFromFile = Drawable.createFromPath(file.absolutePath)
                // Files that fail to decode are dropped without stopping the load.
                if (bitmapFromFile == null) {
                    continue
                }
                // Each frame lasts 80 ms, so 25 frames play in 2 seconds.
                drawable.addFrame(bitmapFromFile, 80)
            } catch (e: Throwable) {
                // Any throwable while decoding abandons the whole animation.
                logMessage("PartySendSuitDialog", e.message)
                return@launch
            }
        }
        launchOnMain({
            imWidget.visibility = View.VISIBLE
            imWidget.setImageDrawable(drawable)
            drawable.start()
        }, this)
    }
}

// Joins the non-empty message parts and writes them at level 2 when both tag and text are present.
private fun logMessage(tag: String, vararg message: String?) {
    val builder = StringBuilder()
    for (part in message) {
        // Parts are concatenated without a separator, so the parts "a" and "b" yield "ab".
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(text)) {
        write(2, tag, text)
    }
}
