package com.sylabex.config

import com.sylabex.core.platform.BaseBean
import kh.c_2

/**
 * Every field defaults to empty, so a missing key gives blank titles and empty emoji lists rather
 * than null.
 */
class BeFriendData(
    @c_2("large_title_1")
    var beFriendPopupLargeTitle1: String = "",
    @c_2("large_title_2")
    var beFriendPopupLargeTitle2: String = "",
    @c_2("small_title_1")
    var beFriendPopupSmallTitle1: String = "",
    @c_2("small_title_2")
    var beFriendPopupSmallTitle2: String = "",
    @c_2("information_im")
    var beFriendPopupInformationIm: String = "",
    var emojis: MutableList<String> = mutableListOf(),
    @c_2("emoji_text")
    var emojiText: MutableList<String> = mutableListOf()
) : BaseBean
