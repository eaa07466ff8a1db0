/*
 * Bundles the pet enable flag, an optional PetIm and a list of PetSelection entries.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetSetting : BaseBean {
    var enable_pets : Boolean = false
    var im : PetIm? = null
    var pet_selections : MutableList<PetSelection> = mutableListOf()
}
