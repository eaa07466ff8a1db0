/*
 * Builds a Graph API POST to me/staging_resources that carries an image as a single "file"
 * parameter. A file URI is opened as a read-only descriptor, and a content URI is handed to the
 * resource wrapper directly. Any other scheme, including a null one, raises m_2. The request is
 * returned without being executed.
 */
package app.imageupload

import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import com.facebook.AccessToken
import com.facebook.GraphRequest
import gb.HttpMethod
import gb.m_2
import java.io.File
import java.io.FileNotFoundException
import ofo.ui.click.n0_2

object ImageStager {
    // Builds a POST request that uploads the image to me/staging_resources.
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun stageImage(token: AccessToken?, imageUri: Uri, callback: n0_2?): GraphRequest {
        val path = imageUri.path
        // The scheme match ignores case; a file URI with a null path falls through to the
        // remaining checks and ends in the exception.
        if ("file".equals(imageUri.scheme, ignoreCase = true) && path != null) {
            val file = File(path)
            // A missing or unreadable file raises FileNotFoundException here, and it propagates to
            // the caller as declared.
            val descriptor = ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            val resource = GraphRequest.ParcelableResourceWithMimeType(descriptor)
            // Bundle capacity of one matches the single "file" entry.
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            return GraphRequest(
                token,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        } else if ("content".equals(imageUri.scheme, ignoreCase = true)) {
            val resource = GraphRequest.ParcelableResourceWithMimeType(imageUri)
            val parameters = Bundle(1)
            parameters.putParcelable("file", resource)
            return GraphRequest(
                token,
                "me/staging_resources",
                parameters,
                HttpMethod.POST,
                callback
            )
        } else {
            throw m_2("The image Uri must be either a file:// or content:// Uri")
        }
    }
}
