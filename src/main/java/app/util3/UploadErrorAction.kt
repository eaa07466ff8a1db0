package app.util3

import com.sylabex.ofo.network.LitNetError
import p10.k0_2

class UploadErrorAction(val callback : UploadCallback, val error: LitNetError): k0_2.() -> Unit {

    override fun invoke(p1: k0_2) {
        // Code 104 is also used for COS failures; the message prefix tells them apart.
        callback.onFail(104, "upload error by OFO, ${error.message}")
    }

}
