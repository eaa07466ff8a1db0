/*
 * A coroutine-block function that reports a failed upload to the callback with code 104 and the
 * error's message.
 */
package app.util3

import app.util3.ImageUploader.UploadCallback
import com.sylabex.ofo.network.LitNetError
import kotlinx.coroutines.CoroutineScope

class UploadErrorAction(val callback : UploadCallback, val error: LitNetError): (CoroutineScope) -> Unit {

    override fun invoke(p1: CoroutineScope) {
        callback.onFail(104, "upload error by OFO, ${error.message}")
    }

}
