package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/** 临时密钥相关属性
 * @param prefix    文件检索限制和上传文件路径限制的前缀
 * @param token  授权 Token值 */
data class OssToken (
    val prefix: String?,
    val token: Token?
) : BaseBean
