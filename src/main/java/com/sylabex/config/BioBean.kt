/*
 * Holds a nullable list of bio guide language strings, starting empty.
 */
package com.sylabex.config

import com.sylabex.core.platform.BaseBean

class BioBean : BaseBean {
    var bio_guide_language: MutableList<String>? = mutableListOf()
}
