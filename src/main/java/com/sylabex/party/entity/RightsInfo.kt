/*
 * Mutable holder of two Int resources plus a rights name and description.
 */
package com.sylabex.party.entity

import com.sylabex.core.platform.BaseBean

data class RightsInfo(
    var selectedRes:Int,
    var unselectedRes:Int,
    var rightsName:String,
    var rightsDesc:String
): BaseBean
