package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/**
 * @param tmpSecretId 临时密钥的标识
 * @param tmpSecretKey 临时密钥的私钥
 * @param sessionToken 临时密钥的 Token
 */
data class Credentials(
    val sessionToken: String = "",
    val tmpSecretId: String = "",
    val tmpSecretKey: String = "",
) : BaseBean
