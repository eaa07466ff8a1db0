/*
 * Packs the given files into one zip in the app cache and posts it through LogManager.LogApi as
 * the multipart part "log", returning the server's IResult.
 */
package app.util3

import app.network.ApiService
import app.zip.ZipUtils
import com.sylabex.OfoApp
import com.sylabex.ofo.network.IResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

object ThirdSdkLogUploader {

    suspend fun upload(files: List<File>): IResult<Any> {

        // The same log.zip path is used every time, so each call overwrites the previous archive.
        val zipFile = File(OfoApp.appContext.cacheDir.absolutePath + File.separator + "log.zip")
        files.filterNotNull()?.apply {
            var zipOutputSteam: ZipOutputStream? = null
            try {
                zipOutputSteam = ZipOutputStream(FileOutputStream(zipFile))
                for (file in this) {
                    // Stops at the first file ZipUtils.zipFile reports as failed. Later files are
                    // left out, but the partial archive is still uploaded.
                    if (!ZipUtils.zipFile(file, "", zipOutputSteam)) {
                        break
                    }
                }
            } finally {
                // Nested finally, so close still runs when finish throws.
                try {
                    zipOutputSteam?.finish()
                } finally {
                    zipOutputSteam?.close()
                }
            } }
        val fileBody = zipFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("log", zipFile.name, fileBody)

        return ApiService.api.create(LogManager.LogApi::class.java).upload(part)

    }
}
