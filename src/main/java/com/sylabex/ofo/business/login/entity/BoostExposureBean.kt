/*
 * Holds two optional guidance beans, both null until a caller assigns them.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class BoostExposureBean(
    var bubble_guidance: BubbleGuidanceBean? = null,
    var card_guidance: BoostCardGuidanceBean? = null
) : BaseBean
