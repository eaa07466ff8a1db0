/*
 * Holds the same-city minimum, maximum and unit, plus a different-city distance value.
 */
package com.sylabex.ofo.business.login.entity

import com.sylabex.core.platform.BaseBean

data class UserDistanceConfig(
    var same_city_max: Int,
    var diff_city_distance: Int,
    var same_city_min: Int,
    var same_city_unit: String
) : BaseBean
