/*
 * Holds pet chat text: a mutable up list plus the down and default_question strings.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetIm : BaseBean {
    var up = mutableListOf<String>()
    var down : String = ""
    var default_question : String = ""
}
