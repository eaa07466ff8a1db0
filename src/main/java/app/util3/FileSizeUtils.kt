/*
 * Reads file sizes for local paths. Bytes come back as -1 on failure, and kilobytes come back as 0
 * on failure or empty input.
 */
package app.util3

import android.net.Uri
import android.util.Log
import androidx.core.net.toUri

import java.io.File

object FileSizeUtils {
    
    fun getFileSize(uri: Uri): Long {
        return try {
            // Only the URI's path part is used as a local file path. A URI with no path returns
            // -1.
            val path = uri.path ?: return -1L
            val file = File(path)
            if (file.exists() && file.isFile) {
                file.length()
            } else {
                Log.w("FileUtils", "File does not exist or is not a file: ${uri.path}")
                -1L
            }
        } catch (e: Exception) {
            Log.e("FileUtils", "Error getting file size from file URI", e)
            -1L
        }
    }
    fun getFileSizeKb(filePath: String?): Int {
        if(filePath.isNullOrEmpty()){
            return 0
        }
        return try {
            // A -1 from getFileSize becomes 0 KB because integer division truncates toward zero.
            // Example: 5000 bytes gives 4.
            val fileSize = getFileSize(filePath.toUri())
            (fileSize / 1024).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }

    }
}
