/*
 * Holds local reward details and derives a video file from file_id inside
 * LocalAdDownloader.localDir.
 */
package com.valdator.app.ad.local

import com.sylabex.core.platform.BaseBean
import ad.local.LocalAdDownloader
import java.io.File

data class AdLocalRewardInfo(
    var app_name: String? = "",
    var one_link: String? = "",
    var file_id: String? = "",
    var bundle_id: String? = ""
): BaseBean {
    val videoFile: File? get() {
        // A null or empty file_id gives null; otherwise "abc" maps to abc.mp4, with no check that
        // the file exists.
        return if(file_id.isNullOrEmpty()) null else {
            File(LocalAdDownloader.localDir, "${file_id!!}.mp4")
        }
    }
}
