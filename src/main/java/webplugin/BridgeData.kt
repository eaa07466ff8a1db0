package webplugin

import android.util.Log

import org.json.JSONObject

object BridgeData {

    /**
     * The success path always reports code 0. Callers must handle two shapes: a quoted JSON string
     * on success or a bare "{}" on failure.
     */
    fun genRespData(callbackId: String, map: LinkedHashMap<*, *>?): String {
        try {
            val response = JSONObject().apply {
                put("code", 0)
                put("msg", "success")
                put("data", JSONObject().apply {
                    put("callbackId", callbackId)
                    put("callBackData", JSONObject(map ?: LinkedHashMap<Any?, Any?>()))
                })
            }
            // The wrapped response is returned as a quoted JSON string
            return JSONObject.quote(JSONObject().apply { put("response", response) }.toString())
        } catch (e: Exception) {
            Log.e("BridgeData", "genRespData", e)
        }
        // Any exception ends here, returning an unquoted "{}".
        return "{}"
    }

    /** The same response, from a callback id and any map, as the bridge modules call it. */
    fun genRespData(cbId: String, data: Map<*, *>?): String =
        genRespData(callbackId = cbId, map = data?.let { LinkedHashMap(it) })

}
