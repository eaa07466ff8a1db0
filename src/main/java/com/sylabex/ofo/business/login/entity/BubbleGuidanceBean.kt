/*
 * Carries one optional text value, null by default and reassignable.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BubbleGuidanceBean(
    var content: String? = null
) : BaseBean
