package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

/**
 * 临时密钥相关属性
 * @param startTime 临时的密钥起始时间
 * @param expiredTime 临时的密钥过期时间
 */
data class CosToken (
    val credentials: Credentials,
    val expiredTime: Long,
    val startTime: Long
) : BaseBean
