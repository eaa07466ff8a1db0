/*
 * Declares a callback that receives a selected page index and a source string.
 */
package com.sylabex.ofo.business

interface PageSelectionListener {
    fun onPageSelected(index: Int, from: String)
}
