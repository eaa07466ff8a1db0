package com.sylabex.multiple.web

import androidx.annotation.Keep

@Keep
data class WebOfflineEntity(
    val r_id: String = "",
    val name: String = "",
    val md5: String = "",
    val size: Int = 0,
    val fileid: String = "",
    val download_priority: Int = 0,
    val create_time: Long = 0L,
    val end_time: Long = 0L,
    val start_time: Long = 0L,
    val update_time: Long = 0L,
) {
    /**
     * Returns an empty string when fileid is empty rather than building a URL without an id.
     */
    fun url(): String {
        if (fileid.isEmpty()) return ""
        // The file server is the API host that the setting ofo.base_url names, as for ApiService.
        return System.getProperty("ofo.base_url", "https://prod.api.example/") + "api/sns/v1/app/simage/$fileid"
    }
}
