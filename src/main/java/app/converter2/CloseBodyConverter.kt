/*
 * Closes a response body and discards it, always returning null.
 */
package app.converter2

import okhttp3.ResponseBody

class CloseBodyConverter : Converter<ResponseBody?, Void?> {
    override fun convert(input: ResponseBody?): Void? {
        input?.close()
        return null
    }
}
