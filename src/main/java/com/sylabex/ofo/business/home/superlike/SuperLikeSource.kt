package com.sylabex.ofo.business.home.superlike

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming, so each constant's name stays exactly as written at runtime.
 */
@Keep
enum class SuperLikeSource {
    DEFAULT,

    // 开屏喜欢
    SLIDE_SUPER_LIKE,

    // 开屏弹窗提示
    SLIDE_POPUP,

    // 首页喜欢引导弹窗
    GUIDE_POPUP,

    // 非开屏 主页 喜欢
    NON_SLIDE_PROFILE,

    //开屏 Profile页 喜欢
    SLIDE_PROFILE,

    //Profile 页弹窗提示
    PROFILE_POPUP,

    //My likes 喜欢
    MY_LIKES,

    REMINDER_POPUP,

    SEND_CONFIRMATION,

    PROFILE_SEND_POPUP,

    HEART_BEAT_FOOT_PRINTS,

    HEART_FOOT_PROFILE,
}
