/*
 * Holds optional title, description and button text, plus a num that defaults to 8.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BoostCardGuidanceBean(
    var title: String? = null,
    var description: String? = null,
    var button: String? = null,
    var num: Int = 8
) : BaseBean
