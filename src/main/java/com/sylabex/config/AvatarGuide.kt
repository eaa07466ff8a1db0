package com.sylabex.config

import com.sylabex.core.platform.BaseBean

/**
 * Six non-null strings, one per gender and style pair. Each starts with a default.
 */
class AvatarGuide : BaseBean{
    var avatar_guide_male: String = ""             // 引导上传头像  男
    var avatar_guide_female: String = ""           // 引导上传头像  女

    var avatar_guide_halloween_male: String = ""    // 引导上传头像  男  halloween
    var avatar_guide_halloween_female: String = ""   // 引导上传头像  女  halloween
    var avatar_guide_paint_male: String = ""       // 引导上传头像  男  彩铅
    var avatar_guide_paint_female: String = ""     // 引导上传头像  女  彩铅
}
