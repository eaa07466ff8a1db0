/*
 * Extracts a zip of frame images into a sibling directory, loads each readable image as a 30 ms
 * frame of one AnimationDrawable, and then shows the view and starts the animation through
 * launchOnMain with the calling scope. Extraction and frame loading run in whatever context calls
 * the extension. Any failure there is logged and ends the work before the view is touched.
 */
package app.party.view

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import party.dialog.ImageFileFilter as FrameFileFilter
import app.network.launchOnMain
import app.util3.write
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ZipUtils
import kotlinx.coroutines.CoroutineScope
import java.io.File

private const val TAG = "PartySendSuitDialog"

fun CoroutineScope.startFrameAnim(zip: File, view: ImageView) {
    // 解压到压缩包路径加 "_" 的目录，已存在则不再解压
    val unzipPath = zip.absolutePath + "_"
    if (!FileUtils.isFileExists(unzipPath)) {
        try {
            ZipUtils.unzipFile(zip.absolutePath, unzipPath)
        } catch (unzipErr: Exception) {
            log("unzip crash: ${unzipErr.message}")
            // A failed extraction leaves the view unchanged and adds no frames.
            return
        }
    }
    val animDrawable = AnimationDrawable()

    // 帧图片可能放在解压目录下的子文件夹中
    val insideDir = FileUtils.listFilesInDir(FileUtils.getFileByPath(unzipPath), false)
        .firstOrNull {
            it.isDirectory && it.listFiles(ImageFileFilter())?.isNotEmpty() == true
        }
    // The first direct child directory that holds images is used, otherwise the extraction root;
    // files are ordered with FileNameComparator when there is more than one.
    val files = FileUtils.listFilesInDirWithFilter(insideDir ?: File(unzipPath), FrameFileFilter(1), false)
    if (files.size > 1) {
        files.sortWith(FileNameComparator())
    }

    for (file in files) {
        try {
            // createFromPath gives null for a file it cannot decode, and that file is skipped,
            // while a thrown error abandons the whole animation.
            val drawable = Drawable.createFromPath(file.absolutePath) ?: continue
            animDrawable.addFrame(drawable, 30)
        } catch (animErr: Throwable) {
            log(animErr.message)
            return
        }
    }

    launchOnMain({
        view.visibility = View.VISIBLE
        view.setImageDrawable(animDrawable)
        animDrawable.start()
    }, this)
}

/**
 * Joins the non-empty parts, skipping nulls, and writes the result under TAG only when something
 * remains.
 */
private fun log(vararg message: String?) {
    val builder = StringBuilder()
    for (part in message) {
        if (!TextUtils.isEmpty(part)) {
            builder.append(part)
        }
    }
    val text = builder.toString()
    if (!TextUtils.isEmpty(TAG) && !TextUtils.isEmpty(text)) {
        write(2, TAG, text)
    }
}
