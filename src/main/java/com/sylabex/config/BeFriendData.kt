/*
 * Carries the text and emoji lists for a be-friend popup, with Gson's SerializedName mapping
 * snake_case JSON keys onto longer property names.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import com.google.gson.annotations.SerializedName

class BeFriendData(
    @SerializedName("large_title_1")
    var beFriendPopupLargeTitle1: String = "",
    @SerializedName("large_title_2")
    var beFriendPopupLargeTitle2: String = "",
    @SerializedName("small_title_1")
    var beFriendPopupSmallTitle1: String = "",
    @SerializedName("small_title_2")
    var beFriendPopupSmallTitle2: String = "",
    @SerializedName("information_im")
    var beFriendPopupInformationIm: String = "",
    var emojis: MutableList<String> = mutableListOf(),
    @SerializedName("emoji_text")
    var emojiText: MutableList<String> = mutableListOf()
) : BaseBean
