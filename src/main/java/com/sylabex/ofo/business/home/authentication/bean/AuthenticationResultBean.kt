/*
 * Holds whether certification succeeded, false by default.
 */
package com.sylabex.ofo.business.home.authentication.bean

import com.sylabex.core.platform.BaseBean

data class AuthenticationResultBean(var certify: Boolean = false) : BaseBean
