package com.sylabex.multiple.flutter

object FlutterCons {
    enum class Channel(val channelId: String) {
        MAIN("com.daldetec.ofo.MethodChannel");
    }

    /**
     * Route strings are sent to Flutter inside the JSON built by FlutterHelper.
     */
    enum class Route(val route: String) {
        HOME("/home"),//首页
        GENERATE_AVATAR("/generate-avatar"), // 生成头像
        LIKE_PAGE("/party/like-details"), // 喜欢详情页面
        V_CLUB_PAGE("/party/v-club"), // vclub页面
        DIALOG_PAGE("/dialog"), // 弹窗页面 (pageType names the dialog)
    }
}
