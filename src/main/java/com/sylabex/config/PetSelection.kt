/*
 * Pairs a fileid with a greeting string, and both start empty.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class PetSelection : BaseBean {
    var fileid : String = ""
    var greeting : String = ""
}
