/*
 * Holds an access key pair, a security token, a request id and an expiration, and every field is
 * nullable.
 */
package com.sylabex.ofo.business.user.entity

import com.sylabex.core.platform.BaseBean

data class Token(
    val access_key_id: String?,
    val access_key_secret: String?,
    val expiration: Long?,
    val request_id: String?,
    val security_token: String?
): BaseBean {
}
