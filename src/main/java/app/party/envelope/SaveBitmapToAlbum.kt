/*
 * Saves a bitmap as a full-quality JPEG in a DCIM subfolder named after the app package, and shows
 * a message only when the write succeeds. Before Android 10 it checks storage permission, writes a
 * file directly and broadcasts a media scan. From Android 10 on it inserts a pending MediaStore
 * row, streams the image into it and then clears the pending flag. Failures are only logged or
 * printed.
 */
package app.party.envelope

import com.blankj.utilcode.util.Utils
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import app.ui2.ImageUrlUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object SaveBitmapToAlbum : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        val format = Bitmap.CompressFormat.JPEG
        var dirName = ""
        if (TextUtils.isEmpty("")) {
            dirName = Utils.getApp().packageName
        }
        val suffix = if (format == format) "JPG" else format.name
        // The name is the current time in milliseconds plus "_100.JPG"; at 1000 ms it is
        // "1000_100.JPG".
        val fileName = "${System.currentTimeMillis()}_100.$suffix"
        var saved = false
        // Before Android 10 the image is written into DCIM directly, afterwards through MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Splits the permission into ones the app declares and ones it does not; any
            // undeclared permission means no grant.
            val pair = listOf("android.permission.WRITE_EXTERNAL_STORAGE").partition { it in PermissionUtils.getPermissions() }
            var granted = pair.second.isEmpty()
            if (granted) {
                // Each declared permission must also be granted at runtime, and the first denied
                // one ends the check.
                for (permission in pair.first) {
                    if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false
                        break
                    }
                }
            }
            if (!granted) {
                Log.e("ImageUtils", "save to album need storage permission")
            } else {
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    "$dirName/$fileName"
                )
                // A zero-sized or recycled bitmap cannot be compressed, so either is rejected
                // before the file is touched.
                if (bitmap.width == 0 || bitmap.height == 0) {
                    Log.e("ImageUtils", "bitmap is empty.")
                } else if (bitmap.isRecycled) {
                    Log.e("ImageUtils", "bitmap is recycled.")
                } else {
                    var created = false
                    // An existing file with the same name is deleted first; a failed delete, a
                    // failed parent folder or an IOException leaves created false.
                    if ((!file.exists() || file.delete()) && FileUtils.createOrExistsDir(file.parentFile)) {
                        created = try {
                            file.createNewFile()
                        } catch (e: IOException) {
                            e.printStackTrace()
                            false
                        }
                    }
                    if (!created) {
                        Log.e("ImageUtils", "create or delete file <$file> failed.")
                    } else {
                        var stream: OutputStream? = null
                        var compressed = false
                        try {
                            stream = BufferedOutputStream(FileOutputStream(file))
                            // compress returns false if encoding fails, and the finally block
                            // closes the stream either way.
                            compressed = bitmap.compress(format, 100, stream)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        // Only a compressed file that exists counts as saved, and the scan
                        // broadcast lets gallery apps list it.
                        if (compressed && file.exists()) {
                            saved = true
                            val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                            intent.data = Uri.parse("file://" + file.absolutePath)
                            Utils.getApp().sendBroadcast(intent)
                        }
                    }
                }
            }
        } else {
            val values = ContentValues()
            values.put("_display_name", fileName)
            values.put("mime_type", "image/*")
            // Uses the external images collection when storage is mounted, otherwise the internal
            // one.
            val contentUri = if (Environment.getExternalStorageState() == "mounted") {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.INTERNAL_CONTENT_URI
            }
            values.put("relative_path", Environment.DIRECTORY_DCIM + "/" + dirName)
            // While is_pending is 1 the row stays hidden from other apps until the flag is cleared
            // after writing.
            values.put("is_pending", 1)
            val uri = Utils.getApp().contentResolver.insert(contentUri, values)
            if (uri != null) {
                var stream: OutputStream? = null
                try {
                    stream = Utils.getApp().contentResolver.openOutputStream(uri)
                    // saved follows the compress result, but the pending flag below is cleared
                    // even when compress returns false.
                    saved = bitmap.compress(format, 100, stream)
                    values.clear()
                    values.put("is_pending", 0)
                    Utils.getApp().contentResolver.update(uri, values, null, null)
                    UriUtils.uri2File(uri)
                } catch (e: Exception) {
                    // Any exception deletes the half-written row so no empty entry stays in the
                    // media store.
                    saved = false
                    Utils.getApp().contentResolver.delete(uri, null, null)
                    e.printStackTrace()
                } finally {
                    if (stream != null) {
                        try {
                            stream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Only success is reported to the user; every failure path above just logs.
        if (saved) {
            ImageUrlUtils.showMessage("Saved successfully")
        }
    }

}
