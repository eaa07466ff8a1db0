package com.sylabex.config

import com.sylabex.core.platform.BaseBean

/**
 * Through BaseBean, PreferAge and RegisterData must also be Serializable for serialization to
 * succeed.
 */
class StrategySettings: BaseBean {
    /**
     * 注册流程中的通知权限策略
     */
    var notification_authority_login: Int = 3

    /**
     * 偏好年龄配置
     */
    var prefer_age: PreferAge?=null

    /**
     * 资料注册页面配置
     */
    var register_data: RegisterData?=null

    /**
     * The "my likes" tab configuration (its action priority), as the likes list reads it.
     */
    var my_likes_tab: MyLikesTab? = null

    /**
     * The bio editors' guide lines (one hint line per language).
     */
    var bio: BioBean? = null

    /**
     * The boost guide's texts, as the home screen reads them.
     */
    var boost_exposure: BoostExposure? = null
}
